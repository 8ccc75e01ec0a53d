// Stand-in for the game's block faces (another plain name of Direction); not the game's code.
package unnamed;

public class Facing extends Direction {
    private Facing() {
        super(null, -1);
    }
}
