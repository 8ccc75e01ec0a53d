// Stand-in for the game's baked quad: one textured face of a model, facing one way. The vertex data
// is the game renderer's, which is not rebuilt here. Not the game's code.
package unnamed;

public class bgg {
    private final cq face;
    private final bmi sprite;
    private final int tintIndex;

    public bgg(cq face, bmi sprite, int tintIndex) {
        this.face = face;
        this.sprite = sprite;
        this.tintIndex = tintIndex;
    }

    public cq e() {
        return face;
    }

    public bmi getSprite() {
        return sprite;
    }

    public int d() {
        return tintIndex;
    }
}
