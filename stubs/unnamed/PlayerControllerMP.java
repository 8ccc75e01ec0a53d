// Stand-in for the game's player controller: a right click on a block is sent to the server, which
// is not rebuilt here, so it only counts the clicks. Not the game's code.
package unnamed;

public class PlayerControllerMP {
    public int rightClicks;

    public boolean a(bew player, bdb world, zx heldItem, cj pos, Object side, aui hitVec) {
        rightClicks++;
        return true;
    }
}
