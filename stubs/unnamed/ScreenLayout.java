// Stand-in for the game's scaled screen size (another plain name of ScaledResolution); not the game's code.
package unnamed;

public class ScreenLayout extends ScaledResolution {
    public ScreenLayout(Minecraft mc) {
        super(mc);
    }
}
