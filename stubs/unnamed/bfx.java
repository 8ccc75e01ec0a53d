// Stand-in for the game's tessellator (short name); not the game's code.
package unnamed;

public class bfx extends Tessellator {
}
