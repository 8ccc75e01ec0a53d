// Stand-in for the game's font renderer (short name); not the game's code.
package unnamed;

public class avn extends FontRenderer {
}
