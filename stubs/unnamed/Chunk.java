// Stand-in for the game's chunk: a 16-by-16 column of the world. Not the game's code.
package unnamed;

public class Chunk {
    public final int x, z;

    public Chunk(int x, int z) {
        this.x = x;
        this.z = z;
    }
}
