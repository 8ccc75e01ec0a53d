// Stand-in for the game's block position (short name cj); not the game's code.
package unnamed;

public class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos add(int dx, int dy, int dz) {
        return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    /**
     * Gives (1, 2, 3), while the game's position gives BlockPos{x=1, y=2, z=3}.
     */
    @Override
    public String toString() {
        return "(" + getX() + ", " + getY() + ", " + getZ() + ")";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos && ((BlockPos) o).getX() == getX() && ((BlockPos) o).getY() == getY() && ((BlockPos) o).getZ() == getZ();
    }

    @Override
    public int hashCode() {
        return (getY() * 31 + getZ()) * 31 + getX();
    }
}
