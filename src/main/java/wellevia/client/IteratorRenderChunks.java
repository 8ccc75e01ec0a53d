package wellevia.client;

import java.util.Iterator;
import java.util.NoSuchElementException;

import unnamed.BlockPos;
import unnamed.bga;
import unnamed.bht;
import unnamed.cj;

/**
 * The render chunks in the box between two chunk positions, widened by a width across and a height
 * up and down, in the order the axis walk gives; places without a render chunk are skipped.
 */
public class IteratorRenderChunks implements Iterator<bht> {
    private final bga renderChunks;
    private final IteratorAxis positions;
    private bht next;

    public IteratorRenderChunks(bga renderChunks, cj start, cj end, int width, int height) {
        this.renderChunks = renderChunks;
        BlockPos min = new BlockPos(Math.min(start.n(), end.n()) - width, Math.min(start.o(), end.o()) - height,
                Math.min(start.p(), end.p()) - width);
        BlockPos max = new BlockPos(Math.max(start.n(), end.n()) + width + 1, Math.max(start.o(), end.o()) + height + 1,
                Math.max(start.p(), end.p()) + width + 1);
        this.positions = new IteratorAxis(min, max, 0, 0);
        advance();
    }

    private void advance() {
        next = null;
        while (next == null && positions.hasNext()) {
            BlockPos pos = positions.next();
            next = renderChunks.a(new cj(pos.getX() << 4, pos.getY() << 4, pos.getZ() << 4));
        }
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public bht next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        bht chunk = next;
        advance();
        return chunk;
    }
}
