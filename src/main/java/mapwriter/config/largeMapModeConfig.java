package mapwriter.config;

/**
 * The large map mode's settings, with its height on screen and its place.
 */
public class largeMapModeConfig extends MapModeConfig {
    public int heightPercent, heightPercentDef = 100;
    public String Position, PositionDef = miniMapPositionStringArray[0];

    public largeMapModeConfig(String configCategory) {
        super(configCategory);
    }

    @Override
    public void loadConfig() {
        super.loadConfig();
        heightPercent = heightPercentDef;
        Position = PositionDef;
    }
}
