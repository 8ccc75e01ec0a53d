// Stand-in for the game's chunk that holds nothing; not the game's code.
package unnamed;

public class EmptyChunk extends Chunk {
    public EmptyChunk(int x, int z) {
        super(x, z);
    }
}
