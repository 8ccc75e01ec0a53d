// Stand-in for the game's GL state manager (short name bfl). The game's drawing is
// not rebuilt here, so these calls change nothing. Not the game's code.
package unnamed;

public class GlStateManager {
    /**
     * One of the manager's enums, as a switch table of the client names its constants.
     */
    public enum ObfuscatedOptionEnum {
        a, b, c, d
    }

    public static void C() {
    }

    public static void o() {
    }

    public static void p() {
    }

    public static void E() {
    }

    public static void F() {
    }

    public static void a(boolean flag) {
    }

    public static void a(double x, double y, double z) {
    }

    public static void a(int a, float b) {
    }

    public static void a(int a, int b, int c) {
    }

    public static void a(int a, int b, int c, int d) {
    }

    public static void b(double x, double y, double z) {
    }

    public static void b(double angle, double x, double y, double z) {
    }

    public static void b(int a, int b) {
    }

    public static void b(int a, int b, float c) {
    }

    public static void c(float r, float g, float b, float a) {
    }

    public static void e() {
    }

    public static void f() {
    }

    public static void g() {
    }

    public static void i() {
    }

    public static void j() {
    }

    public static void k() {
    }

    public static void l() {
    }

    public static void w() {
    }

    public static void x() {
    }
}
