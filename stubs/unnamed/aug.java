// Stand-in for the game's box (short name of AxisAlignedBB); not the game's code.
package unnamed;

public class aug extends AxisAlignedBB {
    public aug(double x1, double y1, double z1, double x2, double y2, double z2) {
        super(x1, y1, z1, x2, y2, z2);
    }
}
