// Stand-in for the game's renderer that draws at a scale; its drawing is not rebuilt here. Not the game's code.
package unnamed;

public class ScaledRenderer {
    protected float getScaleX() {
        return 1.0f;
    }

    protected float getScaleY() {
        return 1.0f;
    }
}
