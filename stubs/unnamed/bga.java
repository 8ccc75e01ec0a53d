// Stand-in for the game's view of render chunks: all of them, and the one holding a place. Not the game's code.
package unnamed;

public class bga {
    public final bht[] f;

    public bga(bht[] renderChunks) {
        this.f = renderChunks;
    }

    public bht a(BlockPos pos) {
        for (bht chunk : f) {
            cj c = chunk.j();
            if (c.getX() >> 4 == pos.getX() >> 4 && c.getY() >> 4 == pos.getY() >> 4 && c.getZ() >> 4 == pos.getZ() >> 4) {
                return chunk;
            }
        }
        return null;
    }
}
