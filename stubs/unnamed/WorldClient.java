// Stand-in for the game's client world (short name bdb); not the game's code.
package unnamed;

public class WorldClient extends adm {
}
