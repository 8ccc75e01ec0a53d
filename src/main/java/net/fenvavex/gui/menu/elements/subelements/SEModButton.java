/*
 * A 15-pixel row that shows a module's boolean Value by name, with a box at its right that is
 * green when on and dark grey when off. A click inside the row inverts the value. draw records the
 * row's position and mouseClicked tests against it, so clicks only land once the row has been
 * drawn.
 */
package net.fenvavex.gui.menu.elements.subelements;

import java.awt.Color;

import net.fenvavex.fonts.Fonts;
import net.fenvavex.fonts.NahrFont;
import net.fenvavex.gui.menu.SubElement;
import net.fenvavex.module.Mod;
import net.fenvavex.module.Value;
import net.fenvavex.util.RenderUtil;

/**
 * A row that shows a module's on-off setting and flips it when clicked.
 */
public class SEModButton extends SubElement {
    public Mod m;
    public Value v;
    protected int width = 150;

    public SEModButton(Mod mod, Value value) {
        this.m = mod;
        this.v = value;
        this.height = 15;
    }

    private boolean isOn() {
        // The Value's field must hold a Boolean for this cast to succeed.
        return (Boolean) v.getValue(m);
    }

    private boolean isOver(int mouseX, int mouseY) {
        // The bounds are strict, so the row's edge pixels don't count as over.
        return mouseX > startX && mouseX < startX + width && mouseY > startY && mouseY < startY + height;
    }

    @Override
    public void draw(int x, int y, int mouseX, int mouseY) {
        this.startX = x;
        this.startY = y;
        RenderUtil.drawRect(x + width - 12, y + 2, x + width - 2, y + 12, isOn() ? Color.GREEN.getRGB() : Color.DARK_GRAY.getRGB());
        // The white label is outlined in grey while hovered and in black otherwise, since draw
        // reads the zero alpha of 0 as opaque.
        Fonts.ubuntuSmall.drawString(v.name, x, y + 2, NahrFont.FontType.OUTLINE_THIN, -1, isOver(mouseX, mouseY) ? Color.GRAY.getRGB() : 0);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (isOver(mouseX, mouseY)) {
            v.setValue(m, !isOn());
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
    }
}
