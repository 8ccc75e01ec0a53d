/*
 * Declares a movable on-screen element: drawing at a position, hit tests for its settings, delete
 * and body areas, press, drag and release handling, plus a size and a name.
 */
package net.fenvavex.gui.drag;

public interface Draggable {

    void draw(int x, int y, int mouseX, int mouseY);

    boolean isOverSettings(double mouseX, double mouseY);

    boolean isOverDelete(double mouseX, double mouseY);

    boolean isOverHUD(double mouseX, double mouseY);

    void mouseClickMove(int mouseX, int mouseY);

    void mouseClicked(int mouseX, int mouseY, int mouseButton);

    void mouseReleased(int mouseX, int mouseY, int state);

    int getHeight();

    void setHeight(int height);

    int getWidth();

    void setWidth(int width);

    String getName();
}
