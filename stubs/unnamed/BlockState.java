// Stand-in for the game's block state: which block stands at a place. Not the game's code.
package unnamed;

public class BlockState {
    private final afh block;

    public BlockState(afh block) {
        this.block = block;
    }

    public afh getBlock() {
        return block;
    }

    @Override
    public String toString() {
        return block.f();
    }

    public afh c() {
        return block;
    }
}
