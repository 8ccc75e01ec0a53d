// Stand-in for the game's scaled screen size (short name of ScaledResolution); not the game's code.
package unnamed;

public class avr extends ScaledResolution {
    public avr(Minecraft mc) {
        super(mc);
    }
}
