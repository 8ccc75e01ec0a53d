// Stand-in for the game's world renderer. The game's drawing is not rebuilt here, so reloading it and
// drawing a selection box do nothing. Not the game's code.
package unnamed;

public class RenderGlobal {
    public void a() {
    }

    public static void a(AxisAlignedBB box) {
    }
}
