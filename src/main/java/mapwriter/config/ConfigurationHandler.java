/*
 * Holds the map's shared Configuration, which MapModeConfig reads its settings from.
 */
package mapwriter.config;

import net.minecraftforge.common.config.Configuration;

/**
 * The map's configuration.
 */
public class ConfigurationHandler {
    public static Configuration configuration = new Configuration();
}
