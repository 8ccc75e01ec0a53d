// Stand-in for the game's block faces (another plain name of Direction); not the game's code.
package unnamed;

public class EnumFacing extends Direction {
    private EnumFacing() {
        super(null, -1);
    }
}
