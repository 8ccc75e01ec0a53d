package mapwriter.map;

/**
 * What part of the world a map shows: its dimension and zoom.
 */
public class MapView {
    private int dimension;
    private int zoomLevel;

    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Goes to the dimension; the Nether is an eighth of the overworld across, so the zoom steps
     * three levels in when going there and out when leaving.
     */
    public void setDimensionAndAdjustZoom(int dimension) {
        if (dimension == -1 && this.dimension != -1) {
            zoomLevel -= 3;
        } else if (dimension != -1 && this.dimension == -1) {
            zoomLevel += 3;
        }
        setDimension(dimension);
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() {
        return dimension;
    }
}
