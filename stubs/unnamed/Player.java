// Stand-in for the game's own player (another plain name of EntityPlayerSP); not the game's code.
package unnamed;

public class Player extends EntityPlayerSP {
    public Player(String name) {
        super(name);
    }
}
