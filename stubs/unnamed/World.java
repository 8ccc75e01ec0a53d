// Stand-in for the game's world (short name adm): blocks by position, block entities, players and
// time, filled through its own members. Not the game's code.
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
    }
}
