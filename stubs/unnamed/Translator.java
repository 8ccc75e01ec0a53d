// Stand-in for the game's translations (short name bnq). No language files are loaded here, so a
// key reads as itself, with its arguments formatted in. Not the game's code.
package unnamed;

public class Translator {
    public static String format(String key, Object... args) {
        return args.length == 0 ? key : String.format(key, args);
    }

    public static String a(String key, Object... args) {
        return format(key, args);
    }
}
