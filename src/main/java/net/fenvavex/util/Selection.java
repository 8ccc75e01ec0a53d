/*
 * Models a box spanned by a start and an end corner; the constructor also derives per-axis min and
 * max corners, and each setter replaces one corner, checks its Y, then hands both corners to
 * redefine.
 */
package net.fenvavex.util;

public class Selection extends AreaBase {

    private Point min;
    private Point max;

    private Point start;
    private Point end;

    /**
     * True only when both corners are non-null.
     */
    public boolean isValid() {
        return start != null && end != null;
    }

    public void setStart(Point startPoint) {
        this.start = startPoint;
        startPoint.validatePositiveY();
        redefine(this.start, this.end);
    }
    public Point getStart() {
        return this.start;
    }

    public void setEnd(Point endPoint) {
        this.end = endPoint;
        endPoint.validatePositiveY();
        redefine(this.start, this.end);
    }
    public Point getEnd() {
        return this.end;
    }

    public Selection(Point startPoint, Point endPoint) {
        super(startPoint, endPoint);
        this.start = startPoint;
        this.end = endPoint;
        // Each axis is compared independently: start (5,10,2) and end (1,20,8) give min (1,10,2)
        // and max (5,20,8).
        this.min = new Point(Math.min(startPoint.getX(), endPoint.getX()),
                             Math.min(startPoint.getY(), endPoint.getY()),
                             Math.min(startPoint.getZ(), endPoint.getZ()));
        this.max = new Point(Math.max(startPoint.getX(), endPoint.getX()),
                             Math.max(startPoint.getY(), endPoint.getY()),
                             Math.max(startPoint.getZ(), endPoint.getZ()));
    }
}
