// Stand-in for the game's settings (another plain name of GameSettings), with its options as
// Registry.Option; not the game's code.
package unnamed;

public class Registry extends avh {
    public static class Option extends avh.a {
        Option(String name, boolean isFloat, int ordinal) {
            super(name, isFloat, ordinal);
        }
    }
}
