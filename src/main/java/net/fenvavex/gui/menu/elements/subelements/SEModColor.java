/*
 * Draws one color setting of a Mod as a label with a clickable swatch, and reacts to clicks on
 * that swatch. draw records where it drew in startX and startY, and mouseClicked tests the click
 * against the same box offset from those fields, so a click only hits where the last draw placed
 * the swatch. A stored color of 5,5,5 or 6,6,6 is handled as chroma: the swatch shows a hue that
 * cycles over time, and a click starts the new GuiColor from white. Key presses and mouse releases
 * are ignored.
 */
package net.fenvavex.gui.menu.elements.subelements;

import java.awt.Color;

import net.fenvavex.fonts.Fonts;
import net.fenvavex.fonts.NahrFont;
import net.fenvavex.gui.menu.GuiColor;
import net.fenvavex.gui.menu.SubElement;
import net.fenvavex.module.Mod;
import net.fenvavex.module.Value;
import net.fenvavex.util.RenderUtil;

import unnamed.ave;

/**
 * Sub element bound to one Mod and one of its Values, with that value read as a java.awt.Color.
 */
public class SEModColor extends SubElement {

    public Mod m;
    public Value v;
    private boolean usingChroma;
    private static int[] constants;

    static {
        initConstants();
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
    }

    public SEModColor(final Mod mod, final Value value) {
        this.m = mod;
        this.v = value;
        // constants[0] is 12, the row height.
        this.height = SEModColor.constants[0];
    }

    @Override
    public void draw(final int x, final int y, final int mouseX, final int mouseY) {
        this.startX = x;
        this.startY = y;
        // The label is drawn at y+2 with a thin outline; constants[2] is -1 and constants[3] is 0.
        Fonts.ubuntuSmall.drawString(this.v.name, x, y + SEModColor.constants[1], NahrFont.FontType.OUTLINE_THIN, SEModColor.constants[2], SEModColor.constants[3]);
        // The cast assumes the value held for this mod is a Color; any other type throws
        // ClassCastException.
        final Color color = (Color) this.v.getValue(this.m);
        // The hit box runs from x+250 to x+305 and from y+5 to y+15; for example, a mouse at
        // (x+260, y+10) is inside it.
        final boolean hover = isGreaterOrEqual(mouseX, x + SEModColor.constants[4]) && isLessOrEqual(mouseX, x + SEModColor.constants[5]) && isGreaterOrEqual(mouseY, y + SEModColor.constants[6]) && isLessOrEqual(mouseY, y + SEModColor.constants[7]);
        // constants[8] is 1 and constants[3] is 0, so hovered ends up equal to hover.
        final boolean hovered = toBoolean(hover ? SEModColor.constants[8] : SEModColor.constants[3]);
        // Colors of 5,5,5 or 6,6,6 mark a chroma value
        if (isEqual(color.getRed(), SEModColor.constants[6]) && isEqual(color.getGreen(), SEModColor.constants[6]) && !isNotEqual(color.getBlue(), SEModColor.constants[6]) || (isEqual(color.getRed(), SEModColor.constants[9]) && isEqual(color.getGreen(), SEModColor.constants[9]) && isEqual(color.getBlue(), SEModColor.constants[9]))) {
            // The hue is the position within a 5000 ms cycle, with saturation and brightness fixed
            // at 0.8; at 2500 ms past a multiple of 5000 the hue is 0.5.
            final int rgb = Color.HSBtoRGB(System.currentTimeMillis() % 5000L / 5000.0f, 0.8f, 0.8f);
            // The swatch spans x+255 to x+310 and y+2 to y+12, and its hover-dependent color turns
            // black while the mouse is over it.
            final double n = x + SEModColor.constants[10];
            final double n2 = y + SEModColor.constants[1];
            final double n3 = x + SEModColor.constants[11];
            final double n4 = y + SEModColor.constants[0];
            final int n6 = hovered ? Color.BLACK.getRGB() : SEModColor.constants[12];
            RenderUtil.drawBorderedRect(n, n2, n3, n4, 2.0f, n6, rgb);
        }
        else {
            // Same box as in the chroma branch, but filled with the stored color's RGB.
            final double n7 = x + SEModColor.constants[10];
            final double n8 = y + SEModColor.constants[1];
            final double n9 = x + SEModColor.constants[11];
            final double n10 = y + SEModColor.constants[0];
            final int n12 = hovered ? Color.BLACK.getRGB() : SEModColor.constants[12];
            RenderUtil.drawBorderedRect(n7, n8, n9, n10, 2.0f, n12, color.getRGB());
        }
    }

    private static boolean toBoolean(final int n) {
        return n != 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    @Override
    public void mouseReleased(final int mouseX, final int mouseY, final int button) {
    }

    @Override
    public void mouseClicked(final int mouseX, final int mouseY, final int button) {
        // Uses the position saved by the last draw, so this matches only after draw has run at
        // least once.
        final boolean hover = isGreaterOrEqual(mouseX, this.startX + SEModColor.constants[4]) && isLessOrEqual(mouseX, this.startX + SEModColor.constants[5]) && isGreaterOrEqual(mouseY, this.startY + SEModColor.constants[6]) && isLessOrEqual(mouseY, this.startY + SEModColor.constants[7]);
        final boolean hovered = toBoolean(hover ? SEModColor.constants[8] : SEModColor.constants[3]);
        if (toBoolean(hovered ? 1 : 0)) {
            final Color color = (Color) this.v.getValue(this.m);
            // Same chroma test as in draw.
            if ((isEqual(color.getRed(), SEModColor.constants[6]) && isEqual(color.getGreen(), SEModColor.constants[6]) && !isNotEqual(color.getBlue(), SEModColor.constants[6])) || (isEqual(color.getRed(), SEModColor.constants[9]) && isEqual(color.getGreen(), SEModColor.constants[9]) && isEqual(color.getBlue(), SEModColor.constants[9]))) {
                final ave minecraft = ave.A();
                // A chroma value starts the new GuiColor from white rather than from the marker
                // color.
                minecraft.a(new GuiColor(Color.WHITE, this.m, this.v));
            }
            else {
                // Otherwise the stored color, the mod and the value are passed on unchanged.
                ave.A().a(new GuiColor(color, this.m, this.v));
            }
        }
    }

    /**
     * Offsets are relative to the x and y given to draw; indexes 6 and 9 hold the chroma markers 5
     * and 6, and index 12 holds the unhovered color.
     */
    private static void initConstants() {
        SEModColor.constants = new int[13];
        SEModColor.constants[0] = 0x65 ^ 0x69;
        SEModColor.constants[1] = "  ".length();
        SEModColor.constants[2] = -" ".length();
        SEModColor.constants[3] = (0x24 ^ 0x5d ^ (0xd3 ^ 0x96)) & (0x33 ^ 0x1c ^ (0xb2 ^ 0xa1) ^ -" ".length()) & ((0x7b ^ 0x57
                ^ (0xd5 ^ 0x9a)) & (49 + 138 - 48 + 56 ^ 132 + 93 - 116 + 51 ^ -" ".length()) ^ -" ".length());
        SEModColor.constants[4] = 56 + 77 - 31 + 148;
        SEModColor.constants[5] = ~2 & 0x133;
        SEModColor.constants[6] = 0x25 ^ 0x71 ^ (0x68 ^ 0x39);
        SEModColor.constants[7] = 130 + 105 - 171 + 91 ^ 77 + 143 - 216 + 144;
        SEModColor.constants[8] = " ".length();
        SEModColor.constants[9] = 0x9e ^ 0x98;
        SEModColor.constants[10] = 79 + 176 - 200 + 133 + "   ".length() - (0x43 ^ 0x4b) + (0xf9 ^ 0xb1);
        SEModColor.constants[11] = ~0x4e40 & 0x4f76;
        SEModColor.constants[12] = ~0x4c6d & 0x37004c6d;
    }
}
