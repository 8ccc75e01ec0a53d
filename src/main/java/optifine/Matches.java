/*
 * Tests whether a value is in an allowed set, where a null set means there is no restriction and
 * always matches. Each public method walks its array from the start and returns true at the first
 * hit. It returns false when the array is empty or nothing matches. Block ids and ints are
 * compared by value, biomes and sprites by reference identity, and block checks are handed to
 * MatchBlock. The only shared state is the flag array, which the class's static initializer fills
 * before any method can run.
 */
package optifine;

import unnamed.ady;
import unnamed.aly;
import unnamed.bmi;

public class Matches
{
    // [0] evaluates to 1 (true), [1] evaluates to 0 (false / start index)
    private static int[] matchFlags;

    static
    {
        initMatchFlags();
    }

    private static void initMatchFlags()
    {
        matchFlags = new int[2];
        matchFlags[0] = " ".length();
        matchFlags[1] = (4 ^ 0x54) & ~(0x1f ^ 0x4f);
    }

    private static boolean isNull(final Object obj)
    {
        return obj == null;
    }

    /**
     * Compares each MatchBlock's getBlockId with blockId. For example, blockId 5 against blocks
     * with ids {2, 5} misses at index 0 and returns true at index 1, while an empty array returns
     * false.
     */
    public static boolean blockId(final int blockId, final MatchBlock[] matchBlocks)
    {
        if (Matches.isNull(matchBlocks))
        {
            return Matches.matchFlags[0] != 0;
        }
        int i = Matches.matchFlags[1];
        while (Matches.isLess(i, matchBlocks.length))
        {
            final MatchBlock matchBlock = matchBlocks[i];
            if (Matches.isEqual(matchBlock.getBlockId(), blockId))
            {
                return Matches.matchFlags[0] != 0;
            }
            ++i;
            if (null != null)
            {
                return ((0x30 ^ 3) & ~(0x98 ^ 0xab)) != 0;
            }
        }
        return Matches.matchFlags[1] != 0;
    }

    private static boolean isLess(final int n, final int n2)
    {
        return n < n2;
    }

    private static boolean isEqual(final int n, final int n2)
    {
        return n == n2;
    }

    /**
     * MatchBlock.matches(blockAccess) decides each match, so one matching element is enough for a
     * true result.
     */
    public static boolean block(final aly blockAccess, final MatchBlock[] matchBlocks)
    {
        if (Matches.isNull(matchBlocks))
        {
            return Matches.matchFlags[0] != 0;
        }
        int i = Matches.matchFlags[1];
        while (Matches.isLess(i, matchBlocks.length))
        {
            final MatchBlock matchBlock = matchBlocks[i];
            // The boolean is turned into 1 or 0 and isTrue turns it back, so this is the same as
            // testing matches(blockAccess) directly.
            if (Matches.isTrue(matchBlock.matches(blockAccess) ? 1 : 0))
            {
                return Matches.matchFlags[0] != 0;
            }
            ++i;
            if (((0xe5 ^ 0xab) & ~(0x26 ^ 0x68)) != 0)
            {
                return ((0xba ^ 0xbd) & ~(0x17 ^ 0x10)
                        & ~((0x6e ^ 0x75) & ~(0x6f ^ 0x74) & ~((0xe4 ^ 0xb5) & ~(0x4d ^ 0x1c)))) != 0;
            }
        }
        return Matches.matchFlags[1] != 0;
    }

    /**
     * Passes both ints unchanged to MatchBlock.matches(n, n2) for each element and stops at the
     * first element that accepts them.
     */
    public static boolean block(final int n, final int n2, final MatchBlock[] array)
    {
        if (Matches.isNull(array))
        {
            return Matches.matchFlags[0] != 0;
        }
        int i = Matches.matchFlags[1];
        while (Matches.isLess(i, array.length))
        {
            final MatchBlock matchBlock = array[i];
            if (Matches.isTrue(matchBlock.matches(n, n2) ? 1 : 0))
            {
                return Matches.matchFlags[0] != 0;
            }
            ++i;
            if (((0x92 ^ 0x82) & ~(0xc ^ 0x1c)) != 0)
            {
                return ((0xac ^ 0x9c) & ~(0x9d ^ 0xad)) != 0;
            }
        }
        return Matches.matchFlags[1] != 0;
    }

    private static boolean isSame(final Object obj, final Object obj2)
    {
        return obj == obj2;
    }

    /**
     * Uses ==, not equals, so a different biome object with the same content does not count as a
     * match.
     */
    public static boolean biome(final ady obj, final ady[] array)
    {
        if (Matches.isNull(array))
        {
            return Matches.matchFlags[0] != 0;
        }
        int i = Matches.matchFlags[1];
        while (Matches.isLess(i, array.length))
        {
            if (Matches.isSame(array[i], obj))
            {
                return Matches.matchFlags[0] != 0;
            }
            ++i;
            if (-" ".length() >= 0)
            {
                return ((0x85 ^ 0x95) & ~(0x82 ^ 0x92)) != 0;
            }
        }
        return Matches.matchFlags[1] != 0;
    }

    private static boolean isTrue(final int n)
    {
        return n != 0;
    }

    /**
     * Tests metadata by int equality. For example, n = 3 with {1, 3} returns true, {} returns
     * false, and a null array returns true.
     */
    public static boolean metadata(final int n, final int[] array)
    {
        if (Matches.isNull(array))
        {
            return Matches.matchFlags[0] != 0;
        }
        int i = Matches.matchFlags[1];
        while (Matches.isLess(i, array.length))
        {
            if (Matches.isEqual(array[i], n))
            {
                return Matches.matchFlags[0] != 0;
            }
            ++i;
            if (null != null)
            {
                return ((0x59 ^ 0x72) & ~(0x8a ^ 0xa1)) != 0;
            }
        }
        return Matches.matchFlags[1] != 0;
    }

    /**
     * Like biome, this checks sprite identity, so only the exact same object in the array matches.
     */
    public static boolean sprite(final bmi obj, final bmi[] array)
    {
        if (Matches.isNull(array))
        {
            return Matches.matchFlags[0] != 0;
        }
        int i = Matches.matchFlags[1];
        while (Matches.isLess(i, array.length))
        {
            if (Matches.isSame(array[i], obj))
            {
                return Matches.matchFlags[0] != 0;
            }
            ++i;
            if (null != null)
            {
                return ((0x4e ^ 0x50) & ~(0x1c ^ 2)) != 0;
            }
        }
        return Matches.matchFlags[1] != 0;
    }
}
