// Stand-in for the game's downloaded-skin image buffer; not the game's code.
package unnamed;

public class bfs {
}
