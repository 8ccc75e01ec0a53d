/*
 * Draws text in a java.awt font through OpenGL. The constructor sizes one square cell from the
 * font's metrics. The first draw renders characters 32 to 255 in white into a 16-by-16 grid of
 * cells and uploads the grid as a texture. Each draw then emits one textured quad per character,
 * advancing by the font's own widths. Measuring uses the same metrics, with section-sign codes
 * stripped.
 */
package net.fenvavex.fonts;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Draws text in a java.awt font through GL: the printable characters are drawn once into a
 * texture, and each string is then laid out as textured quads.
 */
public class NahrFont {

    /**
     * NORMAL draws once; SHADOW_THICK first draws the back colour one pixel down and right, and
     * OUTLINE_THIN draws it four times, half a pixel off.
     */
    public enum FontType {
        NORMAL, SHADOW_THICK, OUTLINE_THIN
    }

    /**
     * The 224 glyphs from 32 to 255 fill 14 of the grid's 16 rows.
     */
    private static final int FIRST = 32, LAST = 255, CELLS = 16;

    private final Font font;
    private final FontMetrics metrics;
    private final int cell;
    private int texture = -1;

    public NahrFont(String family, int size) {
        this.font = new Font(family, Font.PLAIN, size);
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        this.metrics = g.getFontMetrics(font);
        g.dispose();
        // The cell is the widest advance or the line height, whichever is larger, plus 2; e.g.
        // advance 20 and height 22 give 24. When there is no known widest advance (zero or less),
        // it is twice the height.
        this.cell = metrics.getMaxAdvance() > 0 ? Math.max(metrics.getMaxAdvance(), metrics.getHeight()) + 2 : metrics.getHeight() * 2;
    }

    public float getStringWidth(String text) {
        return metrics.stringWidth(strip(text));
    }

    public float getStringHeight(String text) {
        return metrics.getHeight();
    }

    /**
     * The longest start of the text that fits in the width.
     */
    public String trimStringToWidth(String text, int width) {
        int end = 0;
        // Grows the prefix until one more character would overflow; a width below the first
        // character's gives an empty string.
        while (end < text.length() && getStringWidth(text.substring(0, end + 1)) <= width) {
            end++;
        }
        return text.substring(0, end);
    }

    public void drawString(String text, double x, double y, int color) {
        drawString(text, x, y, FontType.NORMAL, color, 0);
    }

    public void drawString(String text, double x, double y, FontType type, int color, int backColor) {
        // The back copies go first so that the main text lands on top.
        if (type == FontType.SHADOW_THICK) {
            draw(text, x + 1, y + 1, backColor);
        } else if (type == FontType.OUTLINE_THIN) {
            draw(text, x - 0.5, y, backColor);
            draw(text, x + 0.5, y, backColor);
            draw(text, x, y - 0.5, backColor);
            draw(text, x, y + 0.5, backColor);
        }
        draw(text, x, y, color);
    }

    private static String strip(String text) {
        // Null measures and draws as "null"; each section sign is dropped together with the
        // character after it.
        return text == null ? "null" : text.replaceAll("\u00a7.", "");
    }

    private void draw(String text, double x, double y, int color) {
        if (texture < 0) {
            texture = upload();
        }
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_TEXTURE_BIT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        // A zero alpha byte counts as opaque, so 0xFFFFFF gives opaque white.
        GL11.glColor4f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f,
                (color >>> 24 == 0 ? 255 : color >>> 24) / 255f);
        float size = CELLS * cell;
        double penX = x;
        GL11.glBegin(GL11.GL_QUADS);
        for (char c : strip(text).toCharArray()) {
            if (c < FIRST || c > LAST) {
                c = '?';
            }
            int i = c - FIRST;
            // Cell i sits at column i % 16 and row i / 16; e.g. 'A' (65) is i 33, which is column
            // 1, row 2.
            float u = (i % CELLS) * cell / size, v = (i / CELLS) * cell / size, d = cell / size;
            GL11.glTexCoord2f(u, v);
            GL11.glVertex2d(penX, y);
            GL11.glTexCoord2f(u, v + d);
            GL11.glVertex2d(penX, y + cell);
            GL11.glTexCoord2f(u + d, v + d);
            GL11.glVertex2d(penX + cell, y + cell);
            GL11.glTexCoord2f(u + d, v);
            GL11.glVertex2d(penX + cell, y);
            // Advancing by the character's own width rather than the cell's lets cells overlap in
            // their blank parts.
            penX += metrics.charWidth(c);
        }
        GL11.glEnd();
        GL11.glPopAttrib();
    }

    private int upload() {
        int size = CELLS * cell;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(font);
        g.setColor(java.awt.Color.WHITE);
        for (int c = FIRST; c <= LAST; c++) {
            int i = c - FIRST;
            // The baseline sits one ascent below the cell's top, so each glyph stays inside its
            // cell.
            g.drawString(String.valueOf((char) c), (i % CELLS) * cell, (i / CELLS) * cell + metrics.getAscent());
        }
        g.dispose();
        ByteBuffer pixels = BufferUtils.createByteBuffer(size * size * 4);
        for (int py = 0; py < size; py++) {
            for (int px = 0; px < size; px++) {
                int argb = image.getRGB(px, py);
                // Pixels are stored white with only the drawn alpha kept, so glColor4f can tint
                // the glyphs any colour.
                pixels.put((byte) 255).put((byte) 255).put((byte) 255).put((byte) (argb >>> 24));
            }
        }
        pixels.flip();
        int id = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, size, size, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        return id;
    }
}
