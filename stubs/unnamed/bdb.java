// Stand-in for the game's client world (short name); not the game's code.
package unnamed;

public class bdb extends WorldClient {
}
