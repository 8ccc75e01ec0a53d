// Stand-in for the game's block entity (short name of TileEntity); not the game's code.
package unnamed;

public class akw extends TileEntity {
    public akw(cj pos) {
        super(pos);
    }
}
