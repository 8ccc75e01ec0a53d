// Stand-in for the game's block position (short name of BlockPos); not the game's code.
package unnamed;

public class cj extends BlockPos {
    public cj(int x, int y, int z) {
        super(x, y, z);
    }

    public cj(double x, double y, double z) {
        super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public cj a(double x, double y, double z) {
        return new cj(getX() + x, getY() + y, getZ() + z);
    }

    public int n() {
        return getX();
    }

    public int o() {
        return getY();
    }

    public int p() {
        return getZ();
    }
}
