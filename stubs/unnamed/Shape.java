// Stand-in for the game's vertex format element (also VertexFormatElement): an index, a number
// type, a use and a count. Not the game's code.
package unnamed;

public class Shape {
    public enum ShapeKind {
        FLOAT, UBYTE, BYTE, USHORT, SHORT, UINT, INT
    }

    public enum Mode {
        POSITION, NORMAL, COLOR, UV, MATRIX, BLOB_SIZE, PADDING, GENERIC
    }

    public enum ObfuscatedModeKind {
        a, b, c, d
    }

    private final int index;
    private final ShapeKind type;
    private final Mode usage;
    private final int count;

    public Shape(int index, ShapeKind type, Mode usage, int count) {
        this.index = index;
        this.type = type;
        this.usage = usage;
        this.count = count;
    }

    public ShapeKind getType() {
        return type;
    }

    public Mode getUsage() {
        return usage;
    }

    public int getElementCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }
}
