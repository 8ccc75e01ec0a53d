/*
 * Works through random mob textures. ConnectedParser turns text into int lists, biomes, ranges and
 * texture names. A RandomMobsRule holds texture ids, weights, biomes and a height range, and is
 * checked for validity and against a mob's spawn biome and spawn position. RandomMobs builds
 * indexed mcpatcher locations, and RandomMobsProperties picks a skin using the mob's randomMobsId.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import unnamed.BlockPos;
import unnamed.ady;
import unnamed.jy;
import unnamed.ps;

/** Random mob textures, chosen by the mob's id, biome and height. */
class RandomMobsTest {

    @Test
    void aRuleChoosesATextureByIdWeightBiomeAndHeight() {
        ady plains = new ady(1, "Plains"), desert = new ady(2, "Desert");
        ConnectedParser parser = new ConnectedParser("test");
        // The range 1-3 is expanded and the single 5 added, giving 1, 2, 3, 5.
        assertArrayEquals(new int[] { 1, 2, 3, 5 }, parser.parseIntList("1-3 5"));
        assertArrayEquals(new int[] { 1, 5 }, parser.parseIntList("1 x 5"), "a bad entry is left out, the rest kept");
        // Only known biome names come back; nowhere is not one, so the result holds plains alone.
        assertArrayEquals(new ady[] { plains }, parser.parseBiomes("plains nowhere"));
        assertNull(parser.parseRangeListInt("x-y"));
        assertEquals("zombie", parser.parseName("textures/entity/zombie.png"));
        assertEquals("textures/entity", parser.parseBasePath("textures/entity/zombie.png"));

        jy zombie = new jy("textures/entity/zombie.png");
        RandomMobsRule rule = new RandomMobsRule(zombie, new int[] { 1, 2, 3 }, new int[] { 1, 0, 3 }, new ady[] { plains },
                parser.parseRangeListInt("10-20"));
        assertFalse(rule.isValid("zombie.properties"), "the numbered textures are not among the game's resources here");
        RandomMobsRule unweighted = new RandomMobsRule(zombie, new int[] { 1 }, null, null, null);
        assertTrue(unweighted.isValid("zombie.properties"));
        assertSame(zombie, unweighted.getTextureLocation(zombie, 7));

        ps mob = new ps();
        mob.spawnBiome = plains;
        mob.spawnPosition = new BlockPos(0, 15, 0);
        // The rule matches at height 15 in plains, fails at 25 because that is outside 10 to 20,
        // and fails at 15 in desert, so both biome and height must fit.
        assertTrue(rule.matches(mob));
        mob.spawnPosition = new BlockPos(0, 25, 0);
        assertFalse(rule.matches(mob));
        mob.spawnBiome = desert;
        mob.spawnPosition = new BlockPos(0, 15, 0);
        assertFalse(rule.matches(mob));

        assertEquals(new jy("mcpatcher/mob/zombie3.png"), RandomMobs.getLocationIndexed(RandomMobs.getMcpatcherLocation(zombie), 3));
        jy[] skins = { new jy("a.png"), new jy("b.png") };
        RandomMobsProperties properties = new RandomMobsProperties("zombie.properties", skins);
        mob.randomMobsId = 5;
        // With two skins and randomMobsId 5, the chosen entry is the second skin.
        assertSame(skins[1], properties.getTextureLocation(zombie, mob));
    }
}
