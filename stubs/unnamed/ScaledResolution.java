// Stand-in for the game's scaled screen size (short name avr, also ScreenLayout): the window in GUI
// units, at twice the scale once the window is at least 640 by 480. Not the game's code.
package unnamed;

public class ScaledResolution {
    private final int width, height;

    public ScaledResolution(Minecraft mc) {
        int scale = mc.d >= 640 && mc.e >= 480 ? 2 : 1;
        this.width = mc.d / scale;
        this.height = mc.e / scale;
    }

    public int getScaledWidth() {
        return width;
    }

    public int getScaledHeight() {
        return height;
    }

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }
}
