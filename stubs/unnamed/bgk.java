// Stand-in for the game's face texture coordinates of a model part; not the game's code.
package unnamed;

public class bgk {
    public final float[] a;
    public final int b;

    public bgk(float[] uvs, int rotation) {
        this.a = uvs;
        this.b = rotation;
    }
}
