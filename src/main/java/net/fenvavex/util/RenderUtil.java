/*
 * Draws 2D shapes for the client's screens with immediate-mode GL11. Every solid shape ends in
 * quad or drawCircle, which wrap their vertices in begin and end. begin saves the enable,
 * colour-buffer, current-colour and line attribute groups, turns texturing off and sets alpha
 * blending, and end restores them, so the caller's enabled flags, blend function, colour and line
 * width come back after each call. Textured shapes go through texture, which binds the image and
 * saves only the enable and colour-buffer groups. Text is drawn one character at a time so that
 * each character can take its own chroma colour.
 */
package net.fenvavex.util;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

import net.fenvavex.fonts.NahrFont;
import unnamed.Minecraft;
import unnamed.ResourceLocation;

/**
 * The client's own drawing: filled and bordered rectangles, gradients, circles, textured quads of
 * fixed shapes, chroma text and the cape preview, all in GL11.
 */
public class RenderUtil {

    /**
     * Unpacks 0xAARRGGBB into GL's 0 to 1 floats. The alpha uses >>> so that a negative int such
     * as 0x80FF0000 gives 128/255 and not a negative value. A colour whose top byte is zero draws
     * fully transparent under the blending that begin sets.
     */
    private static void color(int argb) {
        GL11.glColor4f((argb >> 16 & 255) / 255f, (argb >> 8 & 255) / 255f, (argb & 255) / 255f, (argb >>> 24) / 255f);
    }

    private static void begin() {
        // GL_CURRENT_BIT saves the colour that color() overwrites, and GL_LINE_BIT saves the width
        // that drawCircle sets. Each begin needs exactly one matching end to pop them.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_CURRENT_BIT | GL11.GL_LINE_BIT);
        // Texturing is off so the vertex colours are drawn as they are, not multiplied into
        // whatever texture is bound.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    }

    private static void end() {
        GL11.glPopAttrib();
    }

    /**
     * A quad with one colour at each corner, listed top-left, bottom-left, bottom-right, top-right.
     */
    private static void quad(double left, double top, double right, double bottom, int tl, int bl, int br, int tr) {
        begin();
        // Smooth shading blends the four corner colours across the quad. The shade model is not in
        // the groups begin saves, so it is put back to flat by hand after glEnd.
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        color(tl);
        GL11.glVertex2d(left, top);
        color(bl);
        GL11.glVertex2d(left, bottom);
        color(br);
        GL11.glVertex2d(right, bottom);
        color(tr);
        GL11.glVertex2d(right, top);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        end();
    }

    public static void drawRect(double left, double top, double right, double bottom, int color) {
        quad(left, top, right, bottom, color, color, color, color);
    }

    public static void drawGradientRect(double left, double top, double right, double bottom, int topColor, int bottomColor) {
        // Top corners take topColor and bottom corners take bottomColor, so the blend runs
        // vertically.
        quad(left, top, right, bottom, topColor, bottomColor, bottomColor, topColor);
    }

    /**
     * Left corners take leftColor and right corners take rightColor, so the blend runs
     * horizontally.
     */
    public static void drawSideGradientRect(double left, double top, double right, double bottom, int leftColor, int rightColor) {
        quad(left, top, right, bottom, leftColor, leftColor, rightColor, rightColor);
    }

    public static void drawHLine(double startX, double endX, double y, int color) {
        // Orders the two ends and adds one so the line covers both end pixels: drawHLine(10, 5, 3,
        // c) fills x 5 to 11 and y 3 to 4.
        drawRect(Math.min(startX, endX), y, Math.max(startX, endX) + 1, y + 1, color);
    }

    /**
     * The top and bottom strips span the full width, and the side strips cover only the height
     * between them. No area is painted twice, so a translucent border keeps one even shade. For
     * (0, 0, 10, 10) at width 2, the sides cover y 2 to 8.
     */
    private static void border(double left, double top, double right, double bottom, double width, int color) {
        drawRect(left, top, right, top + width, color);
        drawRect(left, bottom - width, right, bottom, color);
        drawRect(left, top + width, left + width, bottom - width, color);
        drawRect(right - width, top + width, right, bottom - width, color);
    }

    public static void drawBorderedRect(double left, double top, double right, double bottom, float width, int borderColor, int insideColor) {
        // The inside is inset by the width, so the border lies within the given bounds.
        drawRect(left + width, top + width, right - width, bottom - width, insideColor);
        border(left, top, right, bottom, width, borderColor);
    }

    public static void drawBetterBorderedRect(double left, double top, double right, double bottom, float width, int borderColor, int insideColor) {
        // Here the inside fills the given bounds and the border is drawn outside them, grown by
        // the width on every side.
        drawRect(left, top, right, bottom, insideColor);
        border(left - width, top - width, right + width, bottom + width, width, borderColor);
    }

    public static void drawGradientBorderedRect(double left, double top, double right, double bottom, float width, int borderColor, int topColor, int bottomColor) {
        drawGradientRect(left + width, top + width, right - width, bottom - width, topColor, bottomColor);
        border(left, top, right, bottom, width, borderColor);
    }

    public static void drawBorderedGradientRect(double left, double top, double right, double bottom, double width, int borderColor, int topColor, int bottomColor) {
        drawGradientBorderedRect(left, top, right, bottom, (float) width, borderColor, topColor, bottomColor);
    }

    public static void drawRoundedRect(double left, double top, double right, double bottom, int borderColor, int insideColor) {
        // The inside is a cross: a full-height middle column plus two side columns that stop one
        // pixel short of top and bottom, which leaves the four corner pixels empty. The border is
        // four one-pixel strips just outside each edge, also short of the corners, which cuts the
        // corners off. For (0, 0, 10, 10) the top border covers x 1 to 9 at y -1 to 0.
        drawRect(left + 1, top, right - 1, bottom, insideColor);
        drawRect(left, top + 1, left + 1, bottom - 1, insideColor);
        drawRect(right - 1, top + 1, right, bottom - 1, insideColor);
        drawRect(left + 1, top - 1, right - 1, top, borderColor);
        drawRect(left + 1, bottom, right - 1, bottom + 1, borderColor);
        drawRect(left - 1, top + 1, left, bottom - 1, borderColor);
        drawRect(right, top + 1, right + 1, bottom - 1, borderColor);
    }

    public static void drawCircle(int x, int y, double radius, int color, boolean filled) {
        drawCircle(x, y, radius, color, 1.0f, filled);
    }

    public static void drawCircle(int x, int y, double radius, int color, float lineWidth, boolean filled) {
        begin();
        GL11.glLineWidth(lineWidth);
        color(color);
        // GL_POLYGON fills the outline as one convex shape, and GL_LINE_LOOP closes it back to the
        // first vertex. The line width only affects the outline, and end restores it.
        GL11.glBegin(filled ? GL11.GL_POLYGON : GL11.GL_LINE_LOOP);
        // Places 72 vertices, one every 5 degrees; i = 0 puts the first one at (x, y + radius).
        for (int i = 0; i < 360; i += 5) {
            GL11.glVertex2d(x + Math.sin(Math.toRadians(i)) * radius, y + Math.cos(Math.toRadians(i)) * radius);
        }
        GL11.glEnd();
        end();
    }

    /**
     * The colour of a chroma text at screen x: the hue runs along the screen and moves with time.
     */
    private static int chroma(double x) {
        // Subtracting x * 10 delays the colour by ten milliseconds per unit of x. The remainder
        // over 2000 turns that into a hue from 0 to 1 that repeats every two seconds, so 100 units
        // of x are 1000 ms, or half the hue circle. HSBtoRGB returns the alpha byte set, so the
        // text is opaque.
        return Color.HSBtoRGB((float) (((System.currentTimeMillis() - x * 10) % 2000L) / 2000.0), 0.8f, 0.8f);
    }

    public static void drawChromaString(String text, double x, double y, boolean shadow, boolean moving) {
        double pen = x;
        // Each character is drawn alone so it can have its own colour, and pen advances by that
        // character's width. With moving set, the hue follows each character's x; otherwise the
        // whole text takes the colour at its start x.
        for (char c : text.toCharArray()) {
            String s = String.valueOf(c);
            Minecraft.getMinecraft().fontRendererObj.drawString(s, (float) pen, (float) y, chroma(moving ? pen : x), shadow);
            pen += Minecraft.getMinecraft().fontRendererObj.getStringWidth(s);
        }
    }

    public static void drawCustomFontChromaString(NahrFont font, String text, double x, double y, boolean shadow, boolean moving) {
        double pen = x;
        for (char c : text.toCharArray()) {
            String s = String.valueOf(c);
            // shadow selects the thick shadow style, and the last argument is fixed opaque black.
            font.drawString(s, pen, (float) y, shadow ? NahrFont.FontType.SHADOW_THICK : NahrFont.FontType.NORMAL, chroma(moving ? pen : x), 0xFF000000);
            pen += font.getStringWidth(s);
        }
    }

    /**
     * The whole of the texture as a quad of width and height at (x, y).
     */
    private static void texture(ResourceLocation location, double x, double y, double width, double height, float u0, float v0, float u1, float v1) {
        // The texture binding is not among the saved groups, so it stays bound after the call. No
        // colour is set here, so the texture is drawn with whatever colour is current.
        Minecraft.getMinecraft().getTextureManager().bindTexture(location);
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glBegin(GL11.GL_QUADS);
        // Corners go in the same order as in quad, with (u0, v0) at the top-left and (u1, v1) at
        // the bottom-right.
        GL11.glTexCoord2f(u0, v0);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2f(u0, v1);
        GL11.glVertex2d(x, y + height);
        GL11.glTexCoord2f(u1, v1);
        GL11.glVertex2d(x + width, y + height);
        GL11.glTexCoord2f(u1, v0);
        GL11.glVertex2d(x + width, y);
        GL11.glEnd();
        GL11.glPopAttrib();
    }

    public static void drawSquareTexture(ResourceLocation location, float scale, float x, float y) {
        // A square of 4 * scale on each side: scale 8 gives 32 by 32.
        texture(location, x, y, 4 * scale, 4 * scale, 0, 0, 1, 1);
    }

    public static void drawButtonsTexture(ResourceLocation location, float scale, float x, float y) {
        drawSquareTexture(location, scale, x, y);
    }

    /**
     * This and the next helpers draw the whole texture in fixed proportions of 8:4, 8:2, 16:4,
     * 32:4 and 4:3, each side multiplied by scale.
     */
    public static void drawRectangleTexture(ResourceLocation location, float scale, float x, float y) {
        texture(location, x, y, 8 * scale, 4 * scale, 0, 0, 1, 1);
    }

    public static void drawSlimTexture(ResourceLocation location, float scale, float x, float y) {
        texture(location, x, y, 8 * scale, 2 * scale, 0, 0, 1, 1);
    }

    public static void drawLongRectangleTexture(ResourceLocation location, float scale, float x, float y) {
        texture(location, x, y, 16 * scale, 4 * scale, 0, 0, 1, 1);
    }

    public static void drawExtraLongRectangleTexture(ResourceLocation location, float scale, float x, float y) {
        texture(location, x, y, 32 * scale, 4 * scale, 0, 0, 1, 1);
    }

    public static void drawGui(ResourceLocation location, float scale, float x, float y) {
        texture(location, x, y, 4 * scale, 3 * scale, 0, 0, 1, 1);
    }

    /**
     * A whole cape texture, 64 by 32, at the given width.
     */
    public static void drawCape(ResourceLocation location, float width, float x, float y) {
        // The height is half the width, which keeps the texture's 2:1 shape.
        texture(location, x, y, width, width / 2, 0, 0, 1, 1);
    }

    /**
     * The back of a cape: the 10-by-16 part of its 64-by-32 texture at (1, 1), at the given width.
     */
    public static void drawCapePreview(ResourceLocation location, float width, float x, float y) {
        // The region is 10 wide and 16 tall, so the height is width * 1.6, and width 20 gives 20
        // by 32. The texture coordinates divide the pixel edges by 64 and 32, covering x 1 to 11
        // and y 1 to 17.
        texture(location, x, y, width, width * 1.6, 1 / 64f, 1 / 32f, 11 / 64f, 17 / 32f);
    }
}
