// Stand-in for the game's crash-report text of a block position; not the game's code.
package unnamed;

public class StringUtil {
    public static String describePosition(BlockPos pos) {
        return String.format("World: (%d,%d,%d), Chunk: (at %d,%d,%d in %d,%d)", pos.getX(), pos.getY(), pos.getZ(), pos.getX() & 15,
                pos.getY() & 15, pos.getZ() & 15, pos.getX() >> 4, pos.getZ() >> 4);
    }
}
