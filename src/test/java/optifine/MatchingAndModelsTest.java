/*
 * Parses block match lists with ConnectedParser and checks Matches against them. It also checks
 * Matches for biomes, sprites and plain metadata arrays. The second test builds a cube model with
 * BlockModelUtils.makeModelCube and checks the single entry for each face against the sprite and
 * the number it was given.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import unnamed.TestGame;
import unnamed.aly;
import unnamed.ady;
import unnamed.bmi;
import unnamed.boq;
import unnamed.cq;

/** Block, biome and sprite matching, and the cube model. */
class MatchingAndModelsTest {

    @Test
    void blocksMatchByIdAndMetadata() {
        // From 1 35:2,3 bad, two matchers come out: id 1 with any metadata, and id 35 with
        // metadata 2 or 3; the word bad does not parse and is dropped.
        MatchBlock[] blocks = new ConnectedParser("test").parseMatchBlocks("1 35:2,3 bad");
        assertEquals(2, blocks.length);
        assertTrue(Matches.blockId(35, blocks));
        assertFalse(Matches.blockId(2, blocks));
        assertTrue(Matches.block(new aly(35, 3), blocks));
        assertFalse(Matches.block(35, 4, blocks));
        assertTrue(Matches.block(1, 15, blocks));
        // A null list puts no limit on the match, so any id is accepted.
        assertTrue(Matches.blockId(99, null), "no list matches everything");
        ady plains = new ady(1, "Plains");
        assertTrue(Matches.biome(plains, new ady[] { plains }));
        assertFalse(Matches.biome(new ady(2, "Desert"), new ady[] { plains }));
        bmi sprite = new bmi("stone");
        assertTrue(Matches.sprite(sprite, new bmi[] { sprite }));
        assertTrue(Matches.metadata(3, new int[] { 1, 3 }));
    }

    @Test
    void aModelCubeHasOneQuadPerFaceWithTheSprite() {
        TestGame.run(1);
        boq cube = BlockModelUtils.makeModelCube("blocks/stone", 2);
        for (cq face : cq.n) {
            assertEquals(1, cube.a(face).size());
            assertSame(face, cube.a(face).get(0).e());
            assertEquals("blocks/stone", cube.a(face).get(0).getSprite().i());
            assertEquals(2, cube.a(face).get(0).d());
        }
        assertTrue(cube.a().isEmpty());
    }
}
