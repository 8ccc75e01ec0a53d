// Stand-in for the game's font renderer (short name avn). The game's drawing is not rebuilt here:
// drawing draws nothing, and every character is taken as six pixels wide and nine high. Not the game's code.
package unnamed;

public class FontRenderer {
    public int a = 9;
    public int FONT_HEIGHT = 9;

    public int a(String text) {
        return getStringWidth(text);
    }

    public int getStringWidth(String text) {
        return text == null ? 0 : ColorCodes.stripFormatting(text).length() * 6;
    }

    public int a(String text, float x, float y, int color) {
        return (int) x + getStringWidth(text);
    }

    public int drawString(String text, float x, float y, int color) {
        return drawString(text, x, y, color, false);
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        return drawString(text, x, y, color, true);
    }

    public int drawString(String text, float x, float y, int color, boolean shadow) {
        return (int) x + getStringWidth(text);
    }
}
