// Stand-in for the game's block state as the block matcher reads it: a block id and a metadata value.
// Not the game's code.
package unnamed;

public class aly {
    private final int blockId, metadata;

    public aly(int blockId, int metadata) {
        this.blockId = blockId;
        this.metadata = metadata;
    }

    public int getBlockId() {
        return blockId;
    }

    public int getMetadata() {
        return metadata;
    }
}
