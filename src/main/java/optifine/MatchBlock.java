package optifine;

import unnamed.aly;

/**
 * A block id, with the metadata values it takes (any when none are given).
 */
public class MatchBlock {
    private final int blockId;
    private final int[] metadatas;

    public MatchBlock(int blockId) {
        this(blockId, null);
    }

    public MatchBlock(int blockId, int[] metadatas) {
        this.blockId = blockId;
        this.metadatas = metadatas;
    }

    public int getBlockId() {
        return blockId;
    }

    public boolean matches(aly blockState) {
        return matches(blockState.getBlockId(), blockState.getMetadata());
    }

    public boolean matches(int id, int metadata) {
        return id == blockId && (metadatas == null || Matches.metadata(metadata, metadatas));
    }
}
