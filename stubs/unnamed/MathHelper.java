// Stand-in for the game's math helpers (short name ns); not the game's code.
package unnamed;

public class MathHelper {
    public static int a(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static float a(float angle) {
        return (float) Math.sin(angle);
    }

    public static float b(float angle) {
        return (float) Math.cos(angle);
    }

    public static int f(float value) {
        return (int) Math.ceil(value);
    }

    public static int c(double value) {
        return (int) Math.floor(value);
    }
}
