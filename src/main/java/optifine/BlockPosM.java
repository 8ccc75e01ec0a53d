package optifine;

import unnamed.BlockPos;

/**
 * A block position that can be moved, for walking over many blocks without making new positions.
 */
public class BlockPosM extends BlockPos {
    private int mx, my, mz;

    public BlockPosM(int x, int y, int z) {
        super(0, 0, 0);
        setXyz(x, y, z);
    }

    public void setXyz(double x, double y, double z) {
        this.mx = (int) Math.floor(x);
        this.my = (int) Math.floor(y);
        this.mz = (int) Math.floor(z);
    }

    @Override
    public int getX() {
        return mx;
    }

    @Override
    public int getY() {
        return my;
    }

    @Override
    public int getZ() {
        return mz;
    }
}
