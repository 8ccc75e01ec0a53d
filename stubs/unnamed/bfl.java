// Stand-in for the game's GL state manager (short name); not the game's code.
package unnamed;

public class bfl extends GlStateManager {
}
