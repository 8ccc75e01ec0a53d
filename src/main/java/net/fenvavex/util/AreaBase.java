package net.fenvavex.util;

/**
 * An area between two corners; redefine moves them.
 */
public class AreaBase {
    protected Point first;
    protected Point second;

    public AreaBase(Point first, Point second) {
        redefine(first, second);
    }

    public void redefine(Point first, Point second) {
        this.first = first;
        this.second = second;
    }
}
