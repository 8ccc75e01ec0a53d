// Stand-in for the game's item stack (short name zx): an item, a count and a metadata value. Not the game's code.
package unnamed;

public class ItemStack {
    private final zw item;
    public int b;
    private final int metadata;

    public ItemStack(zw item, int count, int metadata) {
        this.item = item;
        this.b = count;
        this.metadata = metadata;
    }

    public ItemStack copy() {
        return new ItemStack(item, b, metadata);
    }

    public zw b() {
        return item;
    }

    public int i() {
        return metadata;
    }
}
