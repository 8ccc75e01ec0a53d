// Stand-in for the game's access to a button's size and to gradient drawing (the drawing is the
// game renderer's, not rebuilt here, so it draws nothing). Not the game's code.
package unnamed;

public class DrawUtils extends ButtonMetrics {
    public static void drawGradientRect(GuiScreen screen, int left, int top, int right, int bottom, int startColor, int endColor) {
    }
}
