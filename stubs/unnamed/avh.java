// Stand-in for the game's settings (short name of GameSettings), with its options as avh.a; not the game's code.
package unnamed;

public class avh extends GameSettings {
    public static class a extends GameSettings.Options {
        a(String name, boolean isFloat, int ordinal) {
            super(name, isFloat, ordinal);
        }
    }
}
