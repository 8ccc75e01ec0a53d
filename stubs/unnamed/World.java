// Stand-in for the game's world (short name adm): blocks by position, block entities, players, the
// scoreboard and time, filled through its own members. Not the game's code.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class World {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<akw> h = new ArrayList<>();
    public final List<wn> j = new ArrayList<>();
    public boolean isRemote = true;
    public long time;

    private final ChunkProvider chunkProvider = new ChunkProvider(this);
    public final List<int[]> dirtyColumns = new ArrayList<>();

    private final Scoreboard scoreboard = new Scoreboard();

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public ChunkProvider getChunkProvider() {
        return chunkProvider;
    }

    private final java.util.Set<Long> chunks = new java.util.HashSet<>();

    private static long chunkKey(int chunkX, int chunkZ) {
        return (long) chunkX << 32 | chunkZ & 0xffffffffL;
    }

    boolean hasChunk(int chunkX, int chunkZ) {
        return chunks.contains(chunkKey(chunkX, chunkZ));
    }

    /**
     * The place just above the highest block of the column.
     */
    public BlockPos getHeight(BlockPos pos) {
        int top = 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && e.getValue().getBlock() != Blocks.AIR) {
                top = Math.max(top, p.getY() + 1);
            }
        }
        return new BlockPos(pos.getX(), top, pos.getZ());
    }

    public void markBlocksDirtyVertical(int x, int z, int y1, int y2) {
        dirtyColumns.add(new int[] { x, z, y1, y2 });
    }

    /**
     * The angle of the sun across the sky, from 0 at noon through a whole turn each day of 24000 ticks.
     */
    public float d(float partialTicks) {
        return ((time + partialTicks) % 24000L) / 24000f * 2 * (float) Math.PI;
    }

    public long K() {
        return time;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : new BlockState(Blocks.AIR);
    }

    public BlockState p(BlockPos pos) {
        return getBlockState(pos);
    }

    public void setBlockState(BlockPos pos, BlockState state) {
        blocks.put(new BlockPos(pos.getX(), pos.getY(), pos.getZ()), state);
        chunks.add(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
    }

    public boolean setBlockState(BlockPos pos, BlockState state, int flags) {
        setBlockState(pos, state);
        return true;
    }
}
