// Stand-in for the game's item stack (short name of ItemStack); not the game's code.
package unnamed;

public class zx extends ItemStack {
    public zx(zw item, int count, int metadata) {
        super(item, count, metadata);
    }
}
