// Stand-in for the game's tessellator (short name bfx). The game's drawing is not rebuilt here, so
// drawing through it draws nothing. Not the game's code.
package unnamed;

public class Tessellator {
    private static final bfx INSTANCE = new bfx();
    private final bfd buffer = new bfd();

    public static bfx a() {
        return INSTANCE;
    }

    public static bfx getInstance() {
        return INSTANCE;
    }

    public bfd c() {
        return buffer;
    }

    public void b() {
    }
}
