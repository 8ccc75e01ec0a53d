// Stand-in for the game's face of a model part: its cull face, tint, texture and coordinates. Not the game's code.
package unnamed;

public class bgi {
    public final cq b;
    public final int c;
    public final String d;
    public final bgk e;

    public bgi(cq cullFace, int tintIndex, String texture, bgk uv) {
        this.b = cullFace;
        this.c = tintIndex;
        this.d = texture;
        this.e = uv;
    }
}
