/*
 * Pairs a shader block id with the block matchers it stands for. matches reports whether any
 * matcher accepts an id and metadata pair, and getMatchBlockIds lists each matcher's block id in
 * order.
 */
package wellevia.client;

import optifine.MatchBlock;

/**
 * A block id that shaders see in place of the blocks it matches.
 */
public class BlockAlias {
    private final int blockId;
    private final MatchBlock[] matchBlocks;

    public BlockAlias(int blockId, MatchBlock[] matchBlocks) {
        this.blockId = blockId;
        this.matchBlocks = matchBlocks;
    }

    public int getBlockId() {
        return blockId;
    }

    public int[] getMatchBlockIds() {
        int[] ids = new int[matchBlocks.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = matchBlocks[i].getBlockId();
        }
        return ids;
    }

    /**
     * An empty matcher array matches nothing.
     */
    public boolean matches(int id, int metadata) {
        for (MatchBlock matchBlock : matchBlocks) {
            if (matchBlock.matches(id, metadata)) {
                return true;
            }
        }
        return false;
    }
}
