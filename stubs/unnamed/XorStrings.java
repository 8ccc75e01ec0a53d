// Stand-in for the game's GL state manager (another plain name); not the game's code.
package unnamed;

public class XorStrings extends GlStateManager {
}
