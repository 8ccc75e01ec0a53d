// Stand-in for Forge's configuration value; not Forge's code.
package net.minecraftforge.common.config;

public class Property {
    private final String name;
    String value;
    private boolean requiresWorldRestart;
    private Class<?> configEntryClass;

    Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Property setRequiresWorldRestart(boolean requiresWorldRestart) {
        this.requiresWorldRestart = requiresWorldRestart;
        return this;
    }

    public boolean requiresWorldRestart() {
        return requiresWorldRestart;
    }

    public Property setConfigEntryClass(Class<?> clazz) {
        this.configEntryClass = clazz;
        return this;
    }

    public Class<?> getConfigEntryClass() {
        return configEntryClass;
    }

    public String getString() {
        return value;
    }
}
