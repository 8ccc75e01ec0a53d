/*
 * Wraps a fixed-capacity int array with a write cursor, position, and a limit that marks one past
 * the highest slot written. Cursor writes advance position, while indexed writes leave it
 * unchanged; both raise limit as needed. Neither ever grows the array, so writing past its
 * capacity throws ArrayIndexOutOfBoundsException.
 */
package optifine;

public class IntArray {
    private int[] array = null;
    private int position;
    private int limit;
    private static int[] intConstants;

    static {
        initConstants();
    }

    public IntArray(int capacity) {
        position = intConstants[0];
        limit = intConstants[0];
        array = new int[capacity];
    }

    public void put(int value) {
        array[position] = value;
        position += intConstants[1];

        if (isLess(limit, position)) {
            limit = position;
        }
    }

    public int get(int index) {
        return array[index];
    }

    /**
     * Leaves position unchanged; for example, with capacity 4, put(7) then put(3, 9) gives
     * position 1 and limit 4.
     */
    public void put(int index, int value) {
        array[index] = value;

        if (isLess(limit, index + intConstants[1])) {
            limit = index + intConstants[1];
        }
    }

    public void put(int[] values) {
        int i = values.length;

        for (int j = intConstants[0]; isLess(j, i); ++j) {
            array[position] = values[j];
            position += intConstants[1];
        }

        if (isLess(limit, position)) {
            limit = position;
        }
    }

    /**
     * Moves the cursor without touching limit, so data after the new position still counts as
     * written.
     */
    public void position(int newPosition) {
        position = newPosition;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the backing array itself, so callers see later writes.
     */
    public int[] getArray() {
        return array;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Resets the cursors only; old values remain in the array.
     */
    public void clear() {
        position = intConstants[0];
        limit = intConstants[0];
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static void initConstants() {
        intConstants = new int[2];
        intConstants[0] = 0;
        intConstants[1] = 1;
    }
}
