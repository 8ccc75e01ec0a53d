/*
 * Holds one shared Configuration for the schematic tool, made when the class loads.
 */
package com.github.galroren.schematica.handler;

import net.minecraftforge.common.config.Configuration;

/**
 * The schematic tool's configuration.
 */
public class ConfigurationHandler {
    public static Configuration configuration = new Configuration();
}
