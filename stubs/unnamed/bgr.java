// Stand-in for the game's item camera transforms; not the game's code.
package unnamed;

public class bgr {
    public static final bgr a = new bgr();
}
