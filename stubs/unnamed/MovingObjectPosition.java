// Stand-in for the game's ray-trace hit (short name auh): the block and side hit and where. Not the game's code.
package unnamed;

public class MovingObjectPosition {
    public enum MovingObjectType {
        MISS, BLOCK, ENTITY
    }

    public final cq b;
    public final aui c;
    private final cj pos;

    public MovingObjectPosition(cj pos, cq side, aui hit) {
        this.pos = pos;
        this.b = side;
        this.c = hit;
    }

    public cj a() {
        return pos;
    }
}
