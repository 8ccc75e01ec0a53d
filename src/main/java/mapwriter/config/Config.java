package mapwriter.config;

/**
 * The map's settings, per map mode.
 */
public class Config {
    public static MapModeConfig smallMap = new MapModeConfig("smallMap");
}
