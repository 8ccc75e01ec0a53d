// Stand-in for the game's entity spawn data: where the entity is made. Not the game's code.
package unnamed;

public class EntityData {
    private final double x, y, z;

    public EntityData(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
