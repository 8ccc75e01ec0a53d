// Stand-in for the game's item renderer; the game's drawing is not rebuilt here, so it counts what it
// is asked to draw. Not the game's code.
package unnamed;

public class RenderItem {
    public int drawn;

    public void renderItemIntoGUI(ItemStack stack, int x, int y) {
        drawn++;
    }
}
