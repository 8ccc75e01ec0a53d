// Stand-in for the game's own player (short name of EntityPlayerSP); not the game's code.
package unnamed;

public class bew extends Player {
    public bew(String name) {
        super(name);
    }
}
