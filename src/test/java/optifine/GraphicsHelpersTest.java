/*
 * Covers several graphics helpers against the state of the game returned by TestGame.run.
 * ClearWater changes the light opacity of both water blocks and marks the world columns that hold
 * water. FontUtils reads floats from properties and maps font locations. CustomColorFader eases
 * from one colour to the next. The tests also check CustomItemsComparator ordering, the CPU crash
 * report, VersionCheckThread, and PlayerControllerOF counting each kind of action.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import unnamed.BlockPos;
import unnamed.BlockState;
import unnamed.Blocks;
import unnamed.Direction;
import unnamed.TestGame;
import unnamed.Vec3;
import unnamed.ave;
import unnamed.bdb;

/** Clear water, font properties, colour fading, custom item order, the CPU report, the version check and the player controller. */
class GraphicsHelpersTest {

    @Test
    void clearWaterChangesWaterOpacityAndRefreshesTheWaterColumns() {
        ave game = TestGame.run(1);
        bdb world = game.f;
        // Water is placed at 3, 5, 4 with stone just above it, so exactly one column holds water
        // for the refresh to find.
        world.setBlockState(new BlockPos(3, 5, 4), new BlockState(Blocks.water));
        world.setBlockState(new BlockPos(3, 6, 4), new BlockState(Blocks.STONE));
        unnamed.Registry settings = (unnamed.Registry) game.gameSettings;
        settings.ofClearWater = false;
        // With clear water off, a null world is accepted and the water opacity comes back as 3.
        ClearWater.updateWaterOpacity(settings, null);
        assertEquals(3, Blocks.water.lightOpacity);
        settings.ofClearWater = true;
        // dirtyColumns is emptied first so the check below counts only the columns this call
        // marks.
        world.dirtyColumns.clear();
        ClearWater.updateWaterOpacity(settings, world);
        assertEquals(1, Blocks.water.lightOpacity);
        assertEquals(1, Blocks.flowingWater.lightOpacity);
        assertEquals(1, world.dirtyColumns.size(), "the one column holding water is redrawn");
        // The first three values match the water block's x 3, z 4 and y 5.
        assertArrayEquals(new int[] { 3, 4, 5, 7 }, world.dirtyColumns.get(0));
    }

    @Test
    void fontFloatsAndColourFadingAndItemOrder() throws Exception {
        Properties props = new Properties();
        props.setProperty("offset", "1.5");
        props.setProperty("bad", "x");
        assertEquals(1.5f, FontUtils.readFloat(props, "offset", 0f));
        // readFloat falls back to the default both when the text does not parse as a number and
        // when the key is absent.
        assertEquals(2f, FontUtils.readFloat(props, "bad", 2f));
        assertEquals(2f, FontUtils.readFloat(props, "missing", 2f));
        TestGame.run(1);
        unnamed.ResourceLocation font = new unnamed.ResourceLocation("textures/font/ascii.png");
        assertSame(font, FontUtils.getHdFontLocation(font), "without custom fonts the game's font stays");
        assertNull(FontUtils.getHdFontLocation(null));

        CustomColorFader fader = new CustomColorFader();
        // On the first call there is no earlier colour to fade from, so the red part comes back as
        // the given 1.
        Vec3 first = fader.getColor(1, 0, 0);
        assertEquals(1, first.x);
        Thread.sleep(100);
        // After 100 ms the red part must lie strictly between the old 1 and the new 0, so the
        // change is spread over time rather than made at once.
        Vec3 next = fader.getColor(0, 0, 0);
        assertTrue(next.x < 1 && next.x > 0, "fades toward the new colour over a second");

        List<CustomItemProperties> items = new ArrayList<>(Arrays.asList(new CustomItemProperties("b", "p", 1),
                new CustomItemProperties("a", "p", 1), new CustomItemProperties("c", "p", 5), new CustomItemProperties("d", "o", 1)));
        // Traced: c has weight 5 and goes first; of the weight-1 items, d has path o, which sorts
        // before p; a and b share path p and are ordered by name.
        items.sort(new CustomItemsComparator());
        assertEquals("c", items.get(0).name, "heavier first");
        assertEquals("d", items.get(1).name, "then by path");
        assertEquals("a", items.get(2).name, "then by name");

        assertNotNull(new CrashReportCpu().call());
    }

    @Test
    void theVersionCheckAndThePlayerController() {
        ave game = TestGame.run(1);
        // run is called directly, not through start, so the check happens on this thread before
        // the assertion reads Config.
        new VersionCheckThread().run();
        assertNull(Config.getNewRelease(), "the release address is a hidden string, so nothing is fetched");

        // Each of the four calls below must return true and raise its own counter by one, and
        // isActing must be false before and after, so none of them leaves the controller acting.
        PlayerControllerOF controller = new PlayerControllerOF(game, game.u());
        assertFalse(controller.isActing());
        assertTrue(controller.onPlayerRightClick(game.h, game.f, null, new BlockPos(0, 0, 0), Direction.UP, new Vec3(0, 0, 0)));
        assertTrue(controller.clickBlock(new BlockPos(0, 0, 0), Direction.UP));
        assertTrue(controller.onPlayerDamageBlock(new BlockPos(0, 0, 0), Direction.UP));
        assertTrue(controller.sendUseItem(game.h, game.f, null));
        assertEquals(Arrays.asList(1, 1, 1, 1), Arrays.asList(controller.rightClicks, controller.blockClicks, controller.blockDamages, controller.uses));
        assertFalse(controller.isActing());
    }
}
