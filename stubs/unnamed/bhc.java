// Stand-in for the game's render offset (the camera position the world is drawn from); not the game's code.
package unnamed;

public class bhc {
    public static double b, c, d;
}
