// Stand-in for the game's vertex buffer (short name); not the game's code.
package unnamed;

public class bfd extends WorldRenderer {
}
