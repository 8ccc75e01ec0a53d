// Stand-in for the game's vector (short name aui); not the game's code.
package unnamed;

public class Vec3 {
    public final double a, b, c;
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.a = this.x = x;
        this.b = this.y = y;
        this.c = this.z = z;
    }

    public aui d(Vec3 other) {
        return new aui(a - other.a, b - other.b, c - other.c);
    }

    public double b() {
        return Math.sqrt(a * a + b * b + c * c);
    }
}
