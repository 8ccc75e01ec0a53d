/*
 * Exercises the dimension dialog on a fresh map view. It then loads the small and large map mode
 * configs, first from defaults and then from values written into the shared configuration, and
 * checks one entry of the label side switch table.
 */
package mapwriter.gui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import mapwriter.Mw;
import mapwriter.config.ConfigurationHandler;
import mapwriter.config.MapModeConfig;
import mapwriter.config.WorldConfig;
import mapwriter.config.largeMapModeConfig;
import mapwriter.config.smallMapModeConfig;
import mapwriter.map.MapView;
import unnamed.TestGame;

/** The dimension dialog's submit, the small map's settings, and the switch table of the label sides. */
class MapDialogAndConfigTest {

    @Test
    void theDimensionDialogSetsAGoodDimensionAndRefusesABadOne() {
        TestGame.run(1);
        Mw mw = Mw.getInstance();
        MapView view = new MapView();
        MwGuiDimensionDialog dialog = new MwGuiDimensionDialog(null, mw, view, 0);
        // A numeric entry is accepted. The view and the mini map both move to dimension -1, the
        // zoom level drops to -3, and the dimension is recorded in the world config.
        dialog.setText("-1");
        assertTrue(dialog.submit());
        assertEquals(-1, view.getDimension());
        assertEquals(-3, view.getZoomLevel(), "the Nether is shown three levels closer");
        assertEquals(-1, mw.miniMap.view.getDimension());
        assertTrue(WorldConfig.getInstance().dimensionList.contains(-1));
        // Text that is not a number is refused, and the view stays on the dimension set before.
        dialog.setText("nether");
        assertFalse(dialog.submit());
        assertEquals(-1, view.getDimension());
    }

    @Test
    void theSmallMapTakesItsDefaultsAndItsConfiguration() {
        smallMapModeConfig small = new smallMapModeConfig("smallMap");
        small.loadConfig();
        assertTrue(small.rotate && small.circular && small.borderMode);
        assertEquals(MapModeConfig.coordsModeStringArray[1], small.coordsMode);
        assertEquals(MapModeConfig.coordsModeStringArray[0], small.biomeMode);
        assertEquals(30, small.heightPercent);
        assertEquals(4, small.playerArrowSize);
        assertEquals(3, small.markerSize);
        assertEquals(MapModeConfig.miniMapPositionStringArray[0], small.Position);
        // Writing 250 under the small map section makes the next load clamp the height to 100,
        // while coordsMode takes the written value as is.
        ConfigurationHandler.configuration.set("smallMap", "null", "250");
        ConfigurationHandler.configuration.set("smallMap", "coordsMode", "large");
        small.loadConfig();
        assertEquals(100, small.heightPercent, "the height is kept within 0 to 100; its key is a hidden string");
        assertEquals("large", small.coordsMode);
        largeMapModeConfig large = new largeMapModeConfig("largeMap");
        large.loadConfig();
        assertEquals(100, large.heightPercent);
        assertEquals(MapModeConfig.miniMapPositionStringArray[0], large.Position);
        // Side.right maps to case 2 in the switch table.
        assertEquals(2, MwGuiLabel.$SwitchMap$mapwriter$gui$MwGuiLabel$Side[MwGuiLabel.Side.right.ordinal()]);
    }
}
