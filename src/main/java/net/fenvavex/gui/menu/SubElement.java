package net.fenvavex.gui.menu;

/**
 * One control inside an element, drawn in a row of its own height.
 */
public abstract class SubElement {
    public int height;
    public int startX;
    public int startY;

    public abstract void draw(int x, int y, int mouseX, int mouseY);

    public abstract void mouseClicked(int mouseX, int mouseY, int button);

    public abstract void mouseReleased(int mouseX, int mouseY, int state);

    public abstract void keyTyped(char typedChar, int keyCode);
}
