// Stand-in for the game's block entity (short name akw): its place and the box drawn around it.
// Not the game's code.
package unnamed;

public class TileEntity {
    protected final cj pos;

    public TileEntity(cj pos) {
        this.pos = pos;
    }

    public cj v() {
        return pos;
    }

    public double a(double x, double y, double z) {
        double dx = pos.getX() + 0.5 - x, dy = pos.getY() + 0.5 - y, dz = pos.getZ() + 0.5 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public aug getRenderBoundingBox() {
        return new aug(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }
}
