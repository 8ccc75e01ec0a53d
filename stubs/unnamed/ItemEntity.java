// Stand-in for the game's dropped item: an item stack lying at a place in a world. Not the game's code.
package unnamed;

public class ItemEntity extends Entity {
    public final World world;
    public final ItemStack stack;

    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        this.world = world;
        this.stack = stack;
        setPosition(x, y, z);
    }
}
