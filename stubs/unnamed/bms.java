// Stand-in for the game's vertex formats (short name); not the game's code.
package unnamed;

public class bms extends DefaultVertexFormats {
}
