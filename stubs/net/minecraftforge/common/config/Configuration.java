// Stand-in for Forge's configuration file: values by category and name, each read with its default
// when it was never set. It keeps them in memory. Not Forge's code.
package net.minecraftforge.common.config;

import java.util.HashMap;
import java.util.Map;

public class Configuration {
    private final Map<String, Property> properties = new HashMap<>();

    private Property property(String category, String name, String defaultValue) {
        return properties.computeIfAbsent(category + "." + name, k -> new Property(name, defaultValue));
    }

    public Property get(String category, String name, boolean defaultValue) {
        return property(category, name, String.valueOf(defaultValue));
    }

    public void set(String category, String name, String value) {
        property(category, name, value).value = value;
    }

    /**
     * The value, within min and max; the default when it is missing or not a number.
     */
    public int getInt(String name, String category, int defaultValue, int min, int max, String comment, String langKey) {
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(property(category, name, String.valueOf(defaultValue)).value)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The value when it is one of the valid ones, else the default.
     */
    public String getString(String name, String category, String defaultValue, String comment, String[] validValues, String langKey) {
        String value = property(category, name, defaultValue).value;
        for (String valid : validValues) {
            if (valid.equals(value)) {
                return value;
            }
        }
        return defaultValue;
    }
}
