// Stand-in for the game's block (short name of Block); not the game's code.
package unnamed;

public class afh extends Block {
    public afh(String name) {
        super(name);
    }

    public afh(String name, Material material) {
        super(name, material);
    }
}
