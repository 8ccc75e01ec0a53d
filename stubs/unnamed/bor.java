// Stand-in for the game's model rotations; not the game's code.
package unnamed;

public class bor {
    public static final bor a = new bor();
}
