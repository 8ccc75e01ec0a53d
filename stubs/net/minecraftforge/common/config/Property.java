// Stand-in for Forge's configuration value; not Forge's code.
package net.minecraftforge.common.config;

/**
 * Holds one text value; both setters ignore their argument, unlike Forge.
 */
public class Property {
    private final String name;
    String value;

    Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Property setRequiresWorldRestart(boolean requiresWorldRestart) {
        return this;
    }

    public Property setConfigEntryClass(Class<?> clazz) {
        return this;
    }

    public String getString() {
        return value;
    }
}
