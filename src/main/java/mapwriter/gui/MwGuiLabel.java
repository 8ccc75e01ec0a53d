package mapwriter.gui;

/**
 * A text label drawn beside a point of the map, on one of its sides.
 */
public class MwGuiLabel {
    public enum Side {
        left, right, top, bottom
    }
}
