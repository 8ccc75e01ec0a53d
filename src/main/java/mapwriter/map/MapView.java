package mapwriter.map;

/**
 * What part of the world a map shows: its dimension.
 */
public class MapView {
    private int dimension;

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() {
        return dimension;
    }
}
