package net.fenvavex.util;

/**
 * A block corner of a selection.
 */
public class Point {
    private final int x, z;
    private int y;

    public Point(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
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
     * A corner below the world's floor is raised to it.
     */
    public void validatePositiveY() {
        if (y < 0) {
            y = 0;
        }
    }
}
