/*
 * Keeps each setting of one map mode as a pair of a current value and its default, keyed in the
 * configuration by the mode's category. loadConfig first calls setDefaults, which a subclass can
 * override to change defaults. It then reads every setting from
 * ConfigurationHandler.configuration, passing each default in.
 */
package mapwriter.config;

/**
 * The settings of one map mode: each value with its default, read from the configuration.
 */
public class MapModeConfig {
    /**
     * These are the choices for coordsMode and biomeMode; the first, "disabled", is the default of
     * both.
     */
    public static final String[] coordsModeStringArray = { "disabled", "small", "large" };
    public static final String[] miniMapPositionStringArray = { "top right", "top left", "bottom right", "bottom left" };

    public final String configCategory;
    /**
     * Only the second name of each pair takes the initializer, so enabledDef starts true while
     * enabled stays false until loadConfig runs.
     */
    public boolean enabled, enabledDef = true;
    public boolean rotate, rotateDef;
    public boolean circular, circularDef;
    public String coordsMode, coordsModeDef = coordsModeStringArray[0];
    public String biomeMode, biomeModeDef = coordsModeStringArray[0];
    public boolean borderMode, borderModeDef;
    public int playerArrowSize, playerArrowSizeDef = 5;
    public int markerSize, markerSizeDef = 5;

    public MapModeConfig(String configCategory) {
        this.configCategory = configCategory;
    }

    /**
     * Empty here; loadConfig calls it before reading anything.
     */
    public void setDefaults() {
    }

    /**
     * Takes the defaults, then each value the configuration holds.
     */
    public void loadConfig() {
        setDefaults();
        // Booleans are read as the property's text and parsed, so any text but "true" in any case
        // gives false.
        enabled = Boolean.parseBoolean(ConfigurationHandler.configuration.get(configCategory, "enabled", enabledDef).getString());
        rotate = Boolean.parseBoolean(ConfigurationHandler.configuration.get(configCategory, "rotate", rotateDef).getString());
        circular = Boolean.parseBoolean(ConfigurationHandler.configuration.get(configCategory, "circular", circularDef).getString());
        borderMode = Boolean.parseBoolean(ConfigurationHandler.configuration.get(configCategory, "borderMode", borderModeDef).getString());
        coordsMode = ConfigurationHandler.configuration.getString("coordsMode", configCategory, coordsModeDef, null, coordsModeStringArray, null);
        biomeMode = ConfigurationHandler.configuration.getString("biomeMode", configCategory, biomeModeDef, null, coordsModeStringArray, null);
        // Both sizes pass 5 as the default, with bounds 1 and 20.
        playerArrowSize = ConfigurationHandler.configuration.getInt("playerArrowSize", configCategory, playerArrowSizeDef, 1, 20, null, null);
        markerSize = ConfigurationHandler.configuration.getInt("markerSize", configCategory, markerSizeDef, 1, 20, null, null);
    }
}
