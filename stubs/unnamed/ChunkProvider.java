// Stand-in for the game's chunk provider: a chunk exists where the world holds a block. Not the game's code.
package unnamed;

public class ChunkProvider {
    private final World world;

    ChunkProvider(World world) {
        this.world = world;
    }

    public boolean chunkExists(int x, int z) {
        return world.hasChunk(x, z);
    }

    public Chunk provideChunk(int x, int z) {
        return chunkExists(x, z) ? new Chunk(x, z) : new EmptyChunk(x, z);
    }
}
