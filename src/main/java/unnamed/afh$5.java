/*
 * Gives each thread its own Boolean flag, which starts as false because constants[0] is 0.
 */
package unnamed;

final class afh$5 extends ThreadLocal<Boolean> {
    private static int[] constants;

    static {
        initConstants();
    }

    @Override
    protected Boolean initialValue() {
        return afh$5.constants[0] != 0;
    }

    private static void initConstants() {
        (afh$5.constants = new int[1])[0] = 0;
    }
}
