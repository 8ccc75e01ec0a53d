// Stand-in for the game's box (short name aug), with its corners under both names. Not the game's code.
package unnamed;

/**
 * The game's box extends no other class, but this one is a BoundingBox.
 */
public class AxisAlignedBB extends BoundingBox {
    public final double a, b, c, d, e, f;
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        a = minX = Math.min(x1, x2);
        b = minY = Math.min(y1, y2);
        c = minZ = Math.min(z1, z2);
        d = maxX = Math.max(x1, x2);
        e = maxY = Math.max(y1, y2);
        f = maxZ = Math.max(z1, z2);
    }

    public aug expand(double x, double y, double z) {
        return new aug(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public aug b(double x, double y, double z) {
        return expand(x, y, z);
    }

    public aug offset(double x, double y, double z) {
        return new aug(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    public aug c(double x, double y, double z) {
        return offset(x, y, z);
    }
}
