// Stand-in for the game's check of characters allowed in chat and text fields (short name f); not the game's code.
package unnamed;

public class CharFilter {
    public static boolean a(char c) {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }

    public static boolean isAllowedCharacter(char c) {
        return a(c);
    }

    public static boolean isValid(char c) {
        return a(c);
    }
}
