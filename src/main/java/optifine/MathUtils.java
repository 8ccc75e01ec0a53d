/*
 * Computes the truncated integer mean of an int array, using a constant array filled once in a
 * static block as the zero for the empty result, the sum and the loop start.
 */
package optifine;

public class MathUtils
{
    // [0] evaluates to 0
    private static int[] mathConstants;

    static
    {
        initMathConstants();
    }

    private static boolean isNotPositive(final int n)
    {
        return n <= 0;
    }

    private static boolean isLess(final int n, final int n2)
    {
        return n < n2;
    }

    /**
     * Sums into an int, so very large totals can overflow. Integer division truncates toward zero:
     * {1, 2} gives 1 and {-1, -2} gives -1. An empty array returns zero before any division by
     * zero, and a null array throws on length.
     */
    public static int getAverage(final int[] array)
    {
        if (isNotPositive(array.length))
        {
            return MathUtils.mathConstants[0];
        }
        int n = MathUtils.mathConstants[0];
        int i = MathUtils.mathConstants[0];
        while (isLess(i, array.length))
        {
            final int n2 = array[i];
            n += n2;
            ++i;
            if (null != null)
            {
                return "  ".length() & ~"  ".length();
            }
        }
        return n / array.length;
    }

    private static void initMathConstants()
    {
        MathUtils.mathConstants = new int[1];
        MathUtils.mathConstants[0] = (0x19 ^ 0xa ^ (0x79 ^ 0x20)) & (50 + 174 - 110 + 88 ^ 85 + 71 - 47 + 19 ^ -" ".length());
    }
}
