// Stand-in for the game's dispenser block entity, with the facing its metadata holds; not the game's code.
package unnamed;

public class TileEntityDispenser extends akw {
    private final int metadata;

    public TileEntityDispenser(cj pos, int metadata) {
        super(pos);
        this.metadata = metadata;
    }

    public void updateContainingBlockInfo() {
    }

    public int getBlockMetadata() {
        return metadata;
    }
}
