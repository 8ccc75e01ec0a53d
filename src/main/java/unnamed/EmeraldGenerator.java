/*
 * Scatters emerald ore near a position by making 3 to 8 random placement attempts, and replaces
 * only blocks that accept ore replacement for stone.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Random;

class EmeraldGenerator extends WorldGenerator {
    private static int[] constants;

    static {
        initConstants();
    }

    @Override
    public boolean generate(final World world, final Random random, final BlockPos blockPos) {
        // 3 + nextInt(6) gives 3 to 8 attempts; for example, nextInt returning 2 gives 5.
        final int length = EmeraldGenerator.constants[0] + random.nextInt(EmeraldGenerator.constants[1]);
        int i = EmeraldGenerator.constants[2];
        while (isLessThan(i, length)) {
            // The x and z offsets run from 0 to 15 (0x39 ^ 0x29 is 16), and the y offset runs from
            // 4 to 31, so nothing is placed below blockPos.
            final BlockPos add = blockPos.add(random.nextInt(EmeraldGenerator.constants[3]), random.nextInt(EmeraldGenerator.constants[4]) + EmeraldGenerator.constants[5], random.nextInt(EmeraldGenerator.constants[3]));
            // Positions that fail the stone test are skipped without a retry, so fewer ores than
            // attempts may be placed.
            if (isNonZero(world.getBlockState(add).getBlock().isReplaceableOreGen(world, add, (Predicate)PredicateFactory.forBlock(Blocks.STONE)) ? 1 : 0)) {
                world.setBlockState(add, Blocks.EMERALD_ORE.getDefaultState(), EmeraldGenerator.constants[6]);
            }
            ++i;
        }
        // Always true, because constants[7] is 1 whatever was placed.
        return EmeraldGenerator.constants[7] != 0;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    /**
     * Yields 3, 6, 0, 16, 28, 4, 2, 1, built from string lengths and one XOR.
     */
    private static void initConstants() {
        (EmeraldGenerator.constants = new int[8]) [0] = "   ".length();
        EmeraldGenerator.constants[1] = 6;
        EmeraldGenerator.constants[2] = 0;
        EmeraldGenerator.constants[3] = (0x39 ^ 0x29);
        EmeraldGenerator.constants[4] = 28;
        EmeraldGenerator.constants[5] = 4;
        EmeraldGenerator.constants[6] = "  ".length();
        EmeraldGenerator.constants[7] = " ".length();
    }
}
