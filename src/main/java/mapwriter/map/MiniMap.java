package mapwriter.map;

import mapwriter.config.Config;
import mapwriter.config.MapModeConfig;

/**
 * The minimap: its view and its small-map mode.
 */
public class MiniMap {
    public final MapView view = new MapView();
    public final MapModeConfig smallMap = Config.smallMap;
}
