// Stand-in for the game's vertex format element (another plain name of Shape), with its number types
// as EnumType; not the game's code.
package unnamed;

public class VertexFormatElement extends Shape {
    public enum EnumType {
        FLOAT, UBYTE, BYTE, USHORT, SHORT, UINT, INT
    }

    public VertexFormatElement(int index, ShapeKind type, Mode usage, int count) {
        super(index, type, usage, count);
    }
}
