package mapwriter.config;

/**
 * The settings of one map mode.
 */
public class MapModeConfig {
    public final String configCategory;
    public boolean borderMode;
    public boolean circular;
    public String coordsMode;

    public MapModeConfig(String configCategory) {
        this.configCategory = configCategory;
    }
}
