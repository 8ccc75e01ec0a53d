// Stand-in for the game's item kinds (short name of Item); not the game's code.
package unnamed;

public class zw extends Item {
}
