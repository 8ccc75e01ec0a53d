// Stand-in for the game's access to a block's light opacity; not the game's code.
package unnamed;

public class BlockUtils {
    public static void setLightOpacity(Block block, int opacity) {
        block.lightOpacity = opacity;
    }
}
