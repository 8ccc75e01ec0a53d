// Stand-in for the game's face baker: it makes a baked quad for a face of a model part. The vertex
// data is the game renderer's, which is not rebuilt here. Not the game's code.
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class bgo {
    public bgg a(Vector3f from, Vector3f to, bgi face, bmi sprite, cq facing, bor rotation, bgj partRotation, boolean uvLocked, boolean shade) {
        return new bgg(facing, sprite, face.c);
    }
}
