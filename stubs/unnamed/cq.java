// Stand-in for the game's block faces (short name of Direction); not the game's code.
package unnamed;

public class cq extends Direction {
    cq(String name, int index) {
        super(name, index);
    }
}
