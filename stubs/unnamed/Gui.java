// Stand-in for the game's GUI drawing helpers (short name avp). The game's drawing is not rebuilt
// here, so these draw nothing. Not the game's code.
package unnamed;

public class Gui {
    public static void a(int left, int top, int right, int bottom, int color) {
    }

    public static void a(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth,
            float tileHeight) {
    }
}
