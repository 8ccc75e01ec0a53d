// Stand-in for the game's world (short name); not the game's code.
package unnamed;

public class adm extends World {
}
