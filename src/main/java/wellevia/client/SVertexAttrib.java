/*
 * Mutable holder for a vertex attribute's index, component count and shape kind; the constructor
 * leaves offset at 0.
 */
package wellevia.client;

import unnamed.Shape;

public class SVertexAttrib
{
    public int index;
    public int count;
    public int offset;
    public Shape.ShapeKind type;
    
    public SVertexAttrib(final int index, final int count, final Shape.ShapeKind type) {
        this.index = index;
        this.count = count;
        this.type = type;
    }
}
