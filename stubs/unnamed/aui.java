// Stand-in for the game's vector (short name of Vec3); not the game's code.
package unnamed;

public class aui extends Vec3 {
    public aui(double x, double y, double z) {
        super(x, y, z);
    }
}
