package mapwriter.gui;

/**
 * The map's configuration screen, with the entry kinds it shows.
 */
public class ModGuiConfig {
    /**
     * An on-off entry.
     */
    public static class ModBooleanEntry {
    }
}
