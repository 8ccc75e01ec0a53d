/*
 * A Shape subtype that adds an sUsage number; the constructor always passes 0 as the first
 * argument to super, because the table's only slot works out to 0x2B & ~0x2B.
 */
package wellevia.client;

import unnamed.Shape;

public class SVertexFormatElement extends Shape
{
    private static int[] intConstants;
    int sUsage;
    
    private static void initIntConstants() {
        (SVertexFormatElement.intConstants = new int[" ".length()])["".length()] = (0x19 ^ 0x32) & ~(0x75 ^ 0x5E);
    }
    
    public SVertexFormatElement(final int sUsage, final ShapeKind shapekind, final int count) {
        super(SVertexFormatElement.intConstants["".length()], shapekind, Mode.GENERIC, count);
        this.sUsage = sUsage;
    }
    
    static {
        initIntConstants();
    }
}
