// Stand-in for the game's ray-trace hit (short name of MovingObjectPosition). Its kinds stand under
// their short names in auh.a; what the pointer is on (Hit) carries its kind in the field a. Not the game's code.
package unnamed;

public class auh extends MovingObjectPosition {
    public static final class a {
        public static final MovingObjectType a = MovingObjectType.MISS, b = MovingObjectType.BLOCK, c = MovingObjectType.ENTITY;
    }

    public static class Hit extends auh {
        public final MovingObjectType a;

        public Hit(MovingObjectType type, cj pos, cq side, aui hit) {
            super(pos, side, hit);
            this.a = type;
        }
    }

    public auh(cj pos, cq side, aui hit) {
        super(pos, side, hit);
    }
}
