// Stand-in for the game's biome (short name of Biome); not the game's code.
package unnamed;

public class ady extends Biome {
    public ady(int id, String name) {
        super(id, name);
    }
}
