// Stand-in for the game's vertex buffer (short name bfd). The game's drawing is not rebuilt here, so
// the vertices it is given are dropped. Not the game's code.
package unnamed;

public class WorldRenderer {
    public void a(int mode, Object format) {
    }

    public WorldRenderer b(double x, double y, double z) {
        return this;
    }

    public WorldRenderer a(double u, double v) {
        return this;
    }

    public WorldRenderer a(int u, int v) {
        return this;
    }

    public WorldRenderer a(float r, float g, float b, float a) {
        return this;
    }

    public WorldRenderer b(int r, int g, int b, int a) {
        return this;
    }

    public void d() {
    }
}
