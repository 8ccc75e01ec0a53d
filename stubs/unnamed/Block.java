// Stand-in for the game's block (short name afh): a block kind with its name. Not the game's code.
package unnamed;

public class Block {
    private final String name;
    private final Material material;
    public int lightOpacity;

    public Block(String name) {
        this(name, Material.rock);
    }

    public Block(String name, Material material) {
        this.name = name;
        this.material = material;
    }

    public BlockState getDefaultState() {
        return new BlockState((afh) this);
    }

    /**
     * Whether ore may replace the block at the place: when the predicate takes its state.
     */
    public boolean isReplaceableOreGen(World world, BlockPos pos, com.google.common.base.Predicate<BlockState> target) {
        return target.apply(world.getBlockState(pos));
    }

    public Material getMaterial() {
        return material;
    }

    public aug b(World world, BlockPos pos) {
        return new aug(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    public String f() {
        return name;
    }
}
