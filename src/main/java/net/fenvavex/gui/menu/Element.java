/*
 * Base of a menu tab's entries: a titled panel with a description, a start position and a list of
 * sub-elements. Subclasses supply drawing, mouse and key handling, and the building of the
 * sub-elements.
 */
package net.fenvavex.gui.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a menu tab: a titled panel holding sub-elements.
 */
public abstract class Element {
    public String title;
    public String description;
    public int startX;
    public int startY;
    public List<SubElement> subElements = new ArrayList<>();

    public abstract void draw(int x, int y, int mouseX, int mouseY);

    public abstract void mouseClicked(int mouseX, int mouseY, int button);

    public abstract void mouseReleased(int mouseX, int mouseY, int state);

    public abstract void keyTyped(char typedChar, int keyCode);

    public abstract void setupSubElements();
}
