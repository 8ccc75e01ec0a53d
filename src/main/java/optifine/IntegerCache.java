/*
 * Holds one shared Integer for each value from 0 to 4095, built once in the static initializer.
 * valueOf hands out those shared instances, so == comparisons hold only inside that range.
 */
package optifine;

public class IntegerCache {
    private static final Integer[] cache;
    private static final int CACHE_SIZE;
    private static int[] intConstants;

    static {
        initConstants();
        CACHE_SIZE = intConstants[1];
        cache = makeCache(intConstants[1]);
    }

    private static void initConstants() {
        intConstants = new int[2];
        intConstants[0] = 0;
        intConstants[1] = 4096;
    }

    private static Integer[] makeCache(int size) {
        Integer[] values = new Integer[size];

        for (int i = intConstants[0]; isLess(i, size); ++i) {
            Integer integer = new Integer(i);
            values[i] = integer;
        }

        return values;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    public static Integer valueOf(int value) {
        Integer integer;

        // Values outside 0 to 4095 get a new Integer every time; for example, valueOf(4096)
        // returns a new object, while valueOf(5) returns cache[5].
        if (!isNonNegative(value) || !isLess(value, intConstants[1])) {
            integer = new Integer(value);
        } else {
            integer = cache[value];
        }

        return integer;
    }
}
