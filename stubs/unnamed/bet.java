// Stand-in for the game's AbstractClientPlayer (another name of it); not the game's code.
package unnamed;

public class bet extends AbstractClientPlayer {
    public bet(String name) {
        super(name);
    }
}
