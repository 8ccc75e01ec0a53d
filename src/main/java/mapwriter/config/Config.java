package mapwriter.config;

/**
 * The map's settings, per map mode.
 */
public class Config {
    public static smallMapModeConfig smallMap = new smallMapModeConfig("smallMap");
}
