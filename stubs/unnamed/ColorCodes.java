// Stand-in for the game's colour-code helper: the formatting codes the client's texts use, and
// stripping codes from a text. Not the game's code.
package unnamed;

public class ColorCodes {
    public static final String primary = "\u00a79", secondary = "\u00a77", header = "\u00a76", body = "\u00a7f",
            TIME_COLOR = "\u00a7e";

    public static String stripFormatting(String text) {
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }
}
