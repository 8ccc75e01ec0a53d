/*
 * Provides a color-picker panel with an HSV wheel, saturation and value bars, an alpha slider, a
 * hex text field, thirteen saved-color slots backed by Falcun.savedColors, thirteen preset
 * swatches, two chroma toggles and two buttons. The panel's state lives in instance fields shared
 * by three overridden handlers. The draw routine renders everything and recomputes hue,
 * saturation, value or alpha from the cursor on each frame while a drag flag is set. The click
 * handler sets those flags and handles the buttons, slots, presets and hex field, and the release
 * handler commits the wheel position and clears the flags. Labels and format strings come from the
 * static strings array, which the static initializer fills once.
 */
package net.fenvavex.gui.menu;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.module.Mod;
import net.fenvavex.module.Value;
import net.fenvavex.util.RenderUtil;

import org.lwjgl.opengl.GL11;

import unnamed.CharFilter;
import unnamed.DefaultVertexFormats;
import unnamed.GuiWidget;
import unnamed.MathHelper;
import unnamed.Minecraft;
import unnamed.ResourceLocation;
import unnamed.Tessellator;
import unnamed.WorldRenderer;

public class GuiColor extends GuiWidget
{
    /**
     * Top-left corner of the 300x150 panel; every drawn element and every hit box is an offset
     * from startX/startY, so moving the panel only needs these two. The constructor fixes them at
     * 150 and 100.
     */
    int startX;
    int startY;
    /**
     * Drag flags are set by the click handler and cleared by the release handler; between those
     * two calls, the draw routine tracks the cursor.
     */
    private boolean isDraggingWheel = false;
    /**
     * Knob offset from the wheel center in pixels. The squared-distance test keeps it within
     * radius 50.
     */
    private int dragXWheel;
    private int dragYWheel;
    /**
     * Hue in degrees, 0 to 359 when it comes from the wheel; the hsvToRgb argument wraps 360 to 0.
     */
    private int hue;
    /**
     * Saturation and value are percentages from 0 to 100 passed to hsvToRgb.
     */
    private int saturation;
    private int value;
    /**
     * Current color as 0xRRGGBB with no alpha byte; alpha is kept separately so the swatch and
     * Save can combine them.
     */
    private int rgb;
    /**
     * Color of the lower swatch. It is set to the old rgb before a slot or preset load, and to the
     * new wheel color on release.
     */
    private int previous;
    /**
     * Base color of both gradient bars. It changes only on a wheel release, slot load, preset pick
     * or construction, not on every drag frame.
     */
    private int uneditedColor;
    private int alpha;
    /**
     * Starts at 0, becomes 1 or 2 when a chroma button is switched on and -1 when that same button
     * is clicked again; Save and the button textures read it.
     */
    public int chroma;
    /**
     * Index of the saved-color slot hit by the last click, or -1 when no slot was hit.
     */
    private int clicked;
    /**
     * Target of the Save button: the chosen color is written with v.setValue(m, ...).
     */
    public Mod m;
    public Value v;
    private boolean isDraggingSat;
    private int dragXSat;
    private int dragYSat;
    private boolean isDraggingVal;
    private int dragXVal;
    private int dragYVal;
    private boolean isDraggingAlpha;
    private int dragXAlpha;
    private int dragYAlpha;
    private boolean isTyping;
    private String colorHex;
    /**
     * Filled by loadEncryptedParts and read in pairs, text then key, by decryptStrings, which sets
     * it back to null afterwards.
     */
    private static String[] encryptedParts;
    /**
     * Thirty-five decoded strings indexed by number; they serve as labels, String.format patterns,
     * resource paths and hex-prefix checks.
     */
    private static String[] strings;

    static {
        // Order matters: decryptStrings reads encryptedParts, so loadEncryptedParts must run
        // first. If no parts were loaded, strings stays an array of nulls.
        loadEncryptedParts();
        decryptStrings();
    }

    /**
     * Draws the whole panel each frame and applies active drags using the current mouse position.
     */
    @Override
    public void a(final int mouseX, final int mouseY, final float partialTicks) {
        int wheelColor = 0;
        RenderUtil.drawRoundedRect(this.startX, this.startY, this.startX + 300, this.startY + 150, Color.BLACK.getRGB(), 0x7F000000);
        final Tessellator tessellator = Tessellator.a();
        final WorldRenderer worldRenderer = tessellator.c();
        // Blending with source alpha plus smooth shading lets each segment's color run from the
        // white center vertex to the colored rim vertex. Textures are off for this untextured
        // geometry.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        // The wheel center sits at panel offset (55, 55), and its radius is 50 pixels.
        final int centerX = this.startX + 150 - 95;
        final int centerY = this.startY + 75 - 20;
        float angle = 0.0f;
        // Steps a quarter degree at a time, so 1440 separate segments fill the disc. Each segment
        // goes from the center with color (1,1,1,1) to the rim point at radius 50, using
        // hsvToRgb(angle, 100, 100).
        while (angle < 360.0f) {
            worldRenderer.a(1, DefaultVertexFormats.f);
            final float radians = (float) Math.toRadians(angle);
            wheelColor = hsvToRgb((int) angle, 100, 100);
            worldRenderer.b(centerX, centerY, 0.0).a(1.0f, 1.0f, 1.0f, 1.0f).d();
            worldRenderer.b(centerX + Math.cos(radians) * 50.0, centerY + Math.sin(radians) * 50.0, 0.0)
                    .b((wheelColor & 0xFF0000) >> 16, (wheelColor & 0xFF00) >> 8, wheelColor & 0xFF, 255).d();
            tessellator.b();
            angle = (float) (angle + 0.25);
        }
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        // Textures are re-enabled and blending turned off before the outline and the font drawing
        // that follow.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        RenderUtil.drawCircle(centerX, centerY, 50.0, Color.BLACK.getRGB(), 2.0f, false);
        // The knob is hoverable in a 7x7 pixel box around its center; the click handler uses the
        // same box to start a drag.
        final boolean overWheelKnob = mouseX >= centerX - 3 + this.dragXWheel && mouseX <= centerX + 3 + this.dragXWheel
                && mouseY >= centerY + this.dragYWheel - 3 && mouseY <= centerY + this.dragYWheel + 3;
        int knobColor;
        if (overWheelKnob) {
            knobColor = Color.GRAY.getRGB();
        }
        else {
            knobColor = Color.BLACK.getRGB();
        }
        RenderUtil.drawCircle(centerX + this.dragXWheel, centerY + this.dragYWheel, 3.0, knobColor, 1.0f, false);
        if (this.isDraggingWheel) {
            final int offsetX = mouseX - centerX;
            final int offsetY = mouseY - centerY;
            // 2500 is 50 squared, so the knob only moves while the cursor is inside the wheel.
            // Outside it, the knob stays where it last was.
            if (offsetX * offsetX + offsetY * offsetY <= 2500) {
                this.dragXWheel = mouseX - centerX;
                this.dragYWheel = mouseY - centerY;
                // atan2 gives -180 to 180 degrees with screen y pointing down. For example, offset
                // (0,-30) gives -90, which the next check turns into 270.
                this.hue = (int) Math.toDegrees(Math.atan2(this.dragYWheel, this.dragXWheel));
                if (this.hue < 0) {
                    this.hue += 360;
                }
                // Distance from the center becomes saturation at twice its value. Offset (25,0)
                // gives distance 25, so saturation is 50 with hue 0.
                int distance = (int) Math.sqrt(this.dragXWheel * this.dragXWheel + this.dragYWheel * this.dragYWheel);
                if (distance > 50) {
                    distance = 50;
                }
                this.saturation = distance * 2;
                this.rgb = hsvToRgb(this.hue, this.saturation, this.value);
            }
        }
        GL11.glPushMatrix();
        // Red is taken without a mask. With rgb coming from hsvToRgb, which never exceeds
        // 0xFFFFFF, the shift leaves just the red byte.
        final int red = this.rgb >> 16;
        final int green = this.rgb >> 8 & 0xFF;
        final int blue = this.rgb & 0xFF;
        // Captions for the two buttons at y+121 and y+136, then section labels and the row
        // captions beside the slot rows and chroma buttons.
        Fonts.ubuntuMedium.drawString(strings[2], this.startX + 270, this.startY + 121, Color.WHITE.getRGB());
        Fonts.ubuntuMedium.drawString(strings[3], this.startX + 269, this.startY + 136, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(strings[4], this.startX + 110, this.startY + 6, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(strings[5], this.startX + 110, this.startY + 35, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(strings[6], this.startX + 170, this.startY + 6, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(strings[7], this.startX + 220, this.startY + 6, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(strings[8], this.startX + 110, this.startY + 68, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(strings[9], this.startX + 110, this.startY + 110, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(strings[10], this.startX + 110, this.startY + 127, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(strings[11], this.startX + 16, this.startY + 125, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(strings[12], this.startX + 16, this.startY + 135, Color.WHITE.getRGB());
        // Right-hand readout of the current red, green, blue, alpha, hue, saturation and value,
        // each after its label string, 10 pixels apart.
        Fonts.RobotoMedium.drawString(String.valueOf(new StringBuilder().append(strings[13]).append(red)), this.startX + 263, this.startY + 7, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(String.valueOf(new StringBuilder().append(strings[14]).append(green)), this.startX + 263, this.startY + 17, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(String.valueOf(new StringBuilder().append(strings[15]).append(blue)), this.startX + 263, this.startY + 27, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(String.valueOf(new StringBuilder().append(strings[16]).append(this.alpha)), this.startX + 263, this.startY + 37, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(String.valueOf(new StringBuilder().append(strings[17]).append(this.hue)), this.startX + 263, this.startY + 47, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(String.valueOf(new StringBuilder().append(strings[18]).append(this.saturation)), this.startX + 263, this.startY + 57, Color.WHITE.getRGB());
        Fonts.RobotoMedium.drawString(String.valueOf(new StringBuilder().append(strings[19]).append(this.value)), this.startX + 263, this.startY + 67, Color.WHITE.getRGB());
        GL11.glPopMatrix();
        // Upper swatch: the current color combined with the separate alpha.
        RenderUtil.drawBorderedRect(this.startX + 115, this.startY + 15, this.startX + 150, this.startY + 35, 2.0f, Color.BLACK.getRGB(), new Color(red, green, blue, this.alpha).getRGB());
        // Lower swatch shows previous, with the same color at both gradient ends.
        RenderUtil.drawGradientBorderedRect(this.startX + 115, this.startY + 45, this.startX + 150, this.startY + 65, 2.0f, Color.BLACK.getRGB(), this.previous, this.previous);
        // Saturation bar: a 50-pixel-tall gradient from uneditedColor to white, with its 3-pixel
        // knob drawn dragYSat below the top.
        RenderUtil.drawGradientBorderedRect(this.startX + 175, this.startY + 15, this.startX + 200, this.startY + 65, 3.0f, Color.BLACK.getRGB(), this.uneditedColor, Color.WHITE.getRGB());
        RenderUtil.drawRect(this.startX + 172 + this.dragXSat, this.startY + 15 + this.dragYSat, this.startX + 203 + this.dragXSat, this.startY + 18 + this.dragYSat, Color.WHITE.getRGB());
        if (this.isDraggingSat) {
            // The cursor's height inside the bar gives the knob position, limited to 0..50. The
            // top maps to saturation 100 and the bottom to 0; offsetY 25 passes 25*100/50 = 50 to
            // MathHelper.a before the subtraction.
            final int offsetY = mouseY - this.startY - 15;
            if (offsetY <= 0) {
                this.dragYSat = 0;
            }
            else if (offsetY >= 50) {
                this.dragYSat = 50;
            }
            else {
                this.dragYSat = offsetY;
            }
            this.saturation = 100 - MathHelper.a(offsetY * 100 / 50, 0, 100);
            this.rgb = hsvToRgb(this.hue, this.saturation, this.value);
        }
        // Value bar: the same layout as the saturation bar, shaded from uneditedColor to black.
        RenderUtil.drawGradientBorderedRect(this.startX + 225, this.startY + 15, this.startX + 250, this.startY + 65, 3.0f, Color.BLACK.getRGB(), this.uneditedColor, Color.BLACK.getRGB());
        RenderUtil.drawRect(this.startX + 223 + this.dragXVal, this.startY + 15 + this.dragYVal, this.startX + 253 + this.dragXVal, this.startY + 18 + this.dragYVal, Color.WHITE.getRGB());
        if (this.isDraggingVal) {
            final int offsetY = mouseY - this.startY - 15;
            if (offsetY <= 0) {
                this.dragYVal = 0;
            }
            else if (offsetY >= 50) {
                this.dragYVal = 50;
            }
            else {
                this.dragYVal = offsetY;
            }
            // Unlike the saturation bar, this uses the already limited dragYVal, so the term
            // passed in stays between 0 and 100.
            this.value = 100 - MathHelper.a(this.dragYVal * 100 / 50, 0, 100);
            this.rgb = hsvToRgb(this.hue, this.saturation, this.value);
        }
        // While the field is not being edited, colorHex is rebuilt from the current channels every
        // frame, so typed text only survives while isTyping is set.
        if (!this.isTyping) {
            this.colorHex = String.format(strings[20], red, green, blue);
            Fonts.RobotoMedium.drawString(this.colorHex.toUpperCase(), this.startX + (50.0f - Fonts.RobotoMedium.getStringWidth(this.colorHex) / 2.0f), this.startY + 109, Color.LIGHT_GRAY.getRGB());
        }
        else {
            // During editing, the typed text is shown with the strings[21] suffix appended,
            // centered on panel x 50 like the plain display.
            Fonts.RobotoMedium.drawString(String.valueOf(new StringBuilder().append(this.colorHex.toUpperCase()).append(strings[21])), this.startX + (50.0f - Fonts.RobotoMedium.getStringWidth(this.colorHex) / 2.0f), this.startY + 109, Color.LIGHT_GRAY.getRGB());
        }
        RenderUtil.drawHLine(this.startX + 25, this.startX + 80, this.startY + 117, Color.WHITE.getRGB());
        RenderUtil.drawBorderedRect(this.startX + 110.0f, this.startY + 80.0f, this.startX + 235.0f, this.startY + 105.0f, 2.0f, Color.BLACK.getRGB(), 3);
        // Alpha bar: a horizontal gradient from the current color fully transparent to fully
        // opaque, with a 3-pixel knob at dragXAlpha.
        RenderUtil.drawSideGradientRect(this.startX + 110.0f, this.startY + 80.0f, this.startX + 250.0f, this.startY + 105.0f, new Color(red, green, blue, 0).getRGB(), new Color(red, green, blue, 255).getRGB());
        RenderUtil.drawRect(this.startX + 110 + this.dragXAlpha, this.startY + 78, this.startX + 113 + this.dragXAlpha, this.startY + 108, Color.WHITE.getRGB());
        if (this.isDraggingAlpha) {
            // The knob offset is limited to 0..125 pixels from the bar's left edge.
            this.dragXAlpha = mouseX - (this.startX + 110);
            if (this.dragXAlpha < 0) {
                this.dragXAlpha = 0;
            }
            if (this.dragXAlpha > 125) {
                this.dragXAlpha = 125;
            }
            // The left end gives a term of 0. The right end gives 125*255/140 = 227 in integer
            // math, which goes through MathHelper.a and is then subtracted from 255.
            this.alpha = 255 - MathHelper.a(this.dragXAlpha * 255 / 140, 0, 255);
        }
        int emptySlotOffset = 0;
        int savedSlotOffset = 0;
        int i = 0;
        // Draws an outline ring for each empty slot among the first 13, 10 pixels apart on the row
        // at y+123. This indexes savedColors[0..12], so the array must hold at least 13 entries.
        while (i < 13) {
            if (Falcun.savedColors[i] == null) {
                RenderUtil.drawCircle(this.startX + 113 + emptySlotOffset, this.startY + 123, 3.0, Color.LIGHT_GRAY.getRGB(), 0.5f, false);
            }
            emptySlotOffset += 10;
            ++i;
        }
        // Fills a circle for each non-null slot across the array's full length, using the same
        // 10-pixel spacing as the rings.
        if (Falcun.savedColors.length > 0) {
            for (int j = 0; j < Falcun.savedColors.length; ++j) {
                if (Falcun.savedColors[j] != null) {
                    final Color color = Falcun.savedColors[j];
                    RenderUtil.drawCircle(this.startX + 113 + savedSlotOffset, this.startY + 123, 3.0, color.getRGB(), 1.0f, true);
                }
                savedSlotOffset += 10;
            }
        }
        // The thirteen preset swatches on the row at y+140. Their order and 10-pixel spacing must
        // match the preset hit boxes in the click handler.
        int presetOffset = 0;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.BLACK.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.WHITE.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.GREEN.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.RED.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.BLUE.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.YELLOW.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.ORANGE.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.MAGENTA.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.CYAN.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.LIGHT_GRAY.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.GRAY.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.DARK_GRAY.getRGB(), 1.0f, true);
        presetOffset += 10;
        RenderUtil.drawCircle(this.startX + 113 + presetOffset, this.startY + 140, 3.0, Color.PINK.getRGB(), 1.0f, true);
        int isMouseOver;
        // The button at y+120..130 is the one the click handler treats as Cancel; its border turns
        // white on hover.
        if (mouseX >= this.startX + 260 && mouseX <= this.startX + 295 && mouseY >= this.startY + 120 && mouseY <= this.startY + 130) {
            isMouseOver = 1;
        }
        else {
            isMouseOver = 0;
        }
        RenderUtil.drawBorderedRect((double) (this.startX + 260), (double) (this.startY + 120), (double) (this.startX + 295), (double) (this.startY + 130), 1.0f, (isMouseOver != 0) ? Color.WHITE.getRGB() : Color.LIGHT_GRAY.getRGB(), 3);
        int isMouseOver2;
        // The button at y+135..145 is handled as Save.
        if (mouseX >= this.startX + 260 && mouseX <= this.startX + 295 && mouseY >= this.startY + 135 && mouseY <= this.startY + 145) {
            isMouseOver2 = 1;
        }
        else {
            isMouseOver2 = 0;
        }
        RenderUtil.drawBorderedRect((double) (this.startX + 260), (double) (this.startY + 135), (double) (this.startX + 295), (double) (this.startY + 145), 1.0f, (isMouseOver2 != 0) ? Color.WHITE.getRGB() : Color.LIGHT_GRAY.getRGB(), 3);
        // Each chroma button gets one of two textures depending on whether chroma equals its
        // number.
        if (this.chroma == 1) RenderUtil.drawButtonsTexture(new ResourceLocation(strings[22]), 3.0f, this.startX + 5, this.startY + 125);
        else RenderUtil.drawButtonsTexture(new ResourceLocation(strings[23]), 3.0f, this.startX + 5, this.startY + 125);

        if (this.chroma == 2) RenderUtil.drawButtonsTexture(new ResourceLocation(strings[24]), 3.0f, this.startX + 5, this.startY + 135);
        else RenderUtil.drawButtonsTexture(new ResourceLocation(strings[25]), 3.0f, this.startX + 5, this.startY + 135);
    }

    /**
     * Standard HSV to RGB conversion with percent inputs. For hue 90 at 100/100: chroma n = 1, n2
     * = 1.5, n3 = 1*(1-|1.5%2-1|) = 0.5, sector 1 gives (0.5, 1, 0), and the result is (127, 255,
     * 0), which is 0x7FFF00.
     */
    public static int hsvToRgb(int hue, int saturation, int value) {
        // Wraps 360 and above back into range; getHue can return 360 after rounding, and this
        // turns it into 0.
        hue %= 360;
        final float s = saturation / 100.0f;
        final float v = value / 100.0f;
        final float n = v * s;
        final float n2 = hue / 60.0f;
        // n3 is the second-largest channel: it rises or falls linearly inside each 60-degree
        // sector.
        final float n3 = n * (1.0f - Math.abs(n2 % 2.0f - 1.0f));
        float n4 = 0.0f;
        float n5 = 0.0f;
        float n6 = 0.0f;
        // Picks the 60-degree sector to order the channels as largest, middle and zero.
        switch (hue / 60) {
            case 0: {
                n4 = n;
                n5 = n3;
                n6 = 0.0f;
                break;
            }
            case 1: {
                n4 = n3;
                n5 = n;
                n6 = 0.0f;
                break;
            }
            case 2: {
                n4 = 0.0f;
                n5 = n;
                n6 = n3;
                break;
            }
            case 3: {
                n4 = 0.0f;
                n5 = n3;
                n6 = n;
                break;
            }
            case 4: {
                n4 = n3;
                n5 = 0.0f;
                n6 = n;
                break;
            }
            case 5: {
                n4 = n;
                n5 = 0.0f;
                n6 = n3;
                break;
            }
            // Reached only if hue/60 is outside 0..5, which a negative hue can cause; the result
            // is then black.
            default: {
                return 0;
            }
        }
        // n7 lifts all three channels so the smallest equals v - n; at full saturation it is 0.
        final float n7 = v - n;
        // Each channel is scaled to 0..255 and truncated by the int cast, then packed as red<<16 |
        // green<<8 | blue.
        return Math.round((int)((n4 + n7) * 255.0f) << 16) | Math.round((int)((n5 + n7) * 255.0f) << 8) | Math.round((int)((n6 + n7) * 255.0f));
    }

    /**
     * Hit-tests every control against the click position, then applies effects in a fixed order:
     * buttons, then hex field, then drags, then slots, then presets.
     */
    @Override
    protected void a(final int mouseX, final int mouseY, final int mouseButton) {
        final int centerX = this.startX + 150 - 95;
        final int centerY = this.startY + 75 - 20;
        final boolean overWheelKnob = mouseX >= centerX - 3 + this.dragXWheel && mouseX <= centerX + 3 + this.dragXWheel
                && mouseY >= centerY + this.dragYWheel - 3 && mouseY <= centerY + this.dragYWheel + 3;
        // These bar and alpha knob boxes match the rectangles drawn in the draw routine, so a
        // press must land on the knob itself to start a drag.
        final boolean overSatKnob = mouseX >= this.startX + 172 + this.dragXSat && mouseX <= this.startX + 203 + this.dragXSat
                && mouseY >= this.startY + 15 + this.dragYSat && mouseY <= this.startY + 18 + this.dragYSat;
        final boolean overValKnob = mouseX >= this.startX + 223 + this.dragXVal && mouseX <= this.startX + 253 + this.dragXVal
                && mouseY >= this.startY + 15 + this.dragYVal && mouseY <= this.startY + 18 + this.dragYVal;
        // The hex field's hit box spans panel x 30..81 and y 108..118, around the centered hex
        // text.
        final boolean overHexField = mouseX >= this.startX + 30 && mouseX <= this.startX + 81
                && mouseY >= this.startY + 108 && mouseY <= this.startY + 118;
        final boolean overAlphaKnob = mouseX >= this.startX + 110 + this.dragXAlpha && mouseX <= this.startX + 113 + this.dragXAlpha
                && mouseY >= this.startY + 78 && mouseY <= this.startY + 108;
        final boolean overCancel = mouseX >= this.startX + 260 && mouseX <= this.startX + 295
                && mouseY >= this.startY + 120 && mouseY <= this.startY + 130;
        final boolean overSave = mouseX >= this.startX + 260 && mouseX <= this.startX + 295
                && mouseY >= this.startY + 135 && mouseY <= this.startY + 145;
        // The chroma buttons are 10 pixels wide at x 5..15, one above the other.
        final boolean overChromaModeOne = mouseX >= this.startX + 5 && mouseX <= this.startX + 15
                && mouseY >= this.startY + 125 && mouseY <= this.startY + 135;
        final boolean overChromaModeTwo = mouseX >= this.startX + 5 && mouseX <= this.startX + 15
                && mouseY >= this.startY + 136 && mouseY <= this.startY + 145;
        // Top row: saved color slots
        final boolean overSlot0 = mouseX >= this.startX + 110 + 0 && mouseX <= this.startX + 116 + 0 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        // Slot k covers x 110+10k .. 116+10k, which is the 6-pixel box around the radius-3 circle
        // drawn at 113+10k, y 123.
        final boolean overSlot1 = mouseX >= this.startX + 110 + 10 && mouseX <= this.startX + 116 + 10 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot2 = mouseX >= this.startX + 110 + 20 && mouseX <= this.startX + 116 + 20 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot3 = mouseX >= this.startX + 110 + 30 && mouseX <= this.startX + 116 + 30 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot4 = mouseX >= this.startX + 110 + 40 && mouseX <= this.startX + 116 + 40 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot5 = mouseX >= this.startX + 110 + 50 && mouseX <= this.startX + 116 + 50 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot6 = mouseX >= this.startX + 110 + 60 && mouseX <= this.startX + 116 + 60 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot7 = mouseX >= this.startX + 110 + 70 && mouseX <= this.startX + 116 + 70 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot8 = mouseX >= this.startX + 110 + 80 && mouseX <= this.startX + 116 + 80 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot9 = mouseX >= this.startX + 110 + 90 && mouseX <= this.startX + 116 + 90 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot10 = mouseX >= this.startX + 110 + 100 && mouseX <= this.startX + 116 + 100 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot11 = mouseX >= this.startX + 110 + 110 && mouseX <= this.startX + 116 + 110 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        final boolean overSlot12 = mouseX >= this.startX + 110 + 120 && mouseX <= this.startX + 116 + 120 && mouseY >= this.startY + 120 && mouseY <= this.startY + 126;
        // Bottom row: preset colors
        final boolean overBlack = mouseX >= this.startX + 110 && mouseX <= this.startX + 116 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        // Preset boxes use the same 10-pixel pitch on the row at y 137..143.
        final boolean overWhite = mouseX >= this.startX + 110 + 10 && mouseX <= this.startX + 116 + 10 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overGreen = mouseX >= this.startX + 110 + 20 && mouseX <= this.startX + 116 + 20 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overRed = mouseX >= this.startX + 110 + 30 && mouseX <= this.startX + 116 + 30 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overBlue = mouseX >= this.startX + 110 + 40 && mouseX <= this.startX + 116 + 40 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overYellow = mouseX >= this.startX + 110 + 50 && mouseX <= this.startX + 116 + 50 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overOrange = mouseX >= this.startX + 110 + 60 && mouseX <= this.startX + 116 + 60 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overMagenta = mouseX >= this.startX + 110 + 70 && mouseX <= this.startX + 116 + 70 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overCyan = mouseX >= this.startX + 110 + 80 && mouseX <= this.startX + 116 + 80 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overLightGray = mouseX >= this.startX + 110 + 90 && mouseX <= this.startX + 116 + 90 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overGray = mouseX >= this.startX + 110 + 100 && mouseX <= this.startX + 116 + 100 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overDarkGray = mouseX >= this.startX + 110 + 110 && mouseX <= this.startX + 116 + 110 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        final boolean overPink = mouseX >= this.startX + 110 + 120 && mouseX <= this.startX + 116 + 120 && mouseY >= this.startY + 137 && mouseY <= this.startY + 143;
        // Buttons and chroma toggles react only to mouse button 0.
        if (mouseButton == 0) {
            if (overSave) {
                final int red = this.rgb >> 16;
                final int green = this.rgb >> 8 & 0xFF;
                final int blue = this.rgb & 0xFF;
                // With a chroma mode on, a fixed near-black color, (5,5,5) or (6,6,6), is stored
                // instead of the picked color; otherwise the current rgb is stored with its alpha.
                if (this.chroma == 1) this.v.setValue(this.m, new Color(5, 5, 5));
                else if (this.chroma == 2) this.v.setValue(this.m, new Color(6, 6, 6));
                else this.v.setValue(this.m, new Color(red, green, blue, this.alpha));
                // Save and Cancel both hand a new GuiFalcun to Minecraft.A().a; only Save writes
                // the value first.
                Minecraft.A().a(new GuiFalcun());
            }
            if (overCancel) {
                Minecraft.A().a(new GuiFalcun());
            }
            // Each toggle switches between its own number and -1. Turning on mode 2 replaces mode
            // 1, because only one number fits in the field.
            if (overChromaModeOne) {
                if (this.chroma == 1) this.chroma = -1;
                else this.chroma = 1;
            }
            if (overChromaModeTwo) {
                if (this.chroma == 2) this.chroma = -1;
                else this.chroma = 2;
            }
        }
        // This check runs for any mouse button. A click on the field starts editing; a click
        // elsewhere while editing commits the text.
        if (overHexField) {
            this.isTyping = true;
        }
        else if (this.isTyping) {
            // The regex needs exactly seven characters: one leading character followed by six hex
            // digits. Anything else, including partial input, resets the color to white.
            if (this.colorHex.startsWith(strings[27]) && this.colorHex.matches(".[0-9A-Fa-f]{6}")) {
                this.rgb = convertHEXtoDecimal(this.colorHex);
            }
            else {
                this.rgb = 0xFFFFFF;
            }
            this.isTyping = false;
            // Returning here means the click that ends editing does not also start a drag or pick
            // a slot or preset.
            return;
        }
        if (overWheelKnob) {
            this.isDraggingWheel = true;
        }
        if (overSatKnob) {
            this.isDraggingSat = true;
        }
        if (overValKnob) {
            this.isDraggingVal = true;
        }
        if (overAlphaKnob) {
            this.isDraggingAlpha = true;
        }
        // The chain records the first slot hit, or -1. Slot boxes do not overlap, so at most one
        // can match.
        if (overSlot0) {
            this.clicked = 0;
        }
        else if (overSlot1) {
            this.clicked = 1;
        }
        else if (overSlot2) {
            this.clicked = 2;
        }
        else if (overSlot3) {
            this.clicked = 3;
        }
        else if (overSlot4) {
            this.clicked = 4;
        }
        else if (overSlot5) {
            this.clicked = 5;
        }
        else if (overSlot6) {
            this.clicked = 6;
        }
        else if (overSlot7) {
            this.clicked = 7;
        }
        else if (overSlot8) {
            this.clicked = 8;
        }
        else if (overSlot9) {
            this.clicked = 9;
        }
        else if (overSlot10) {
            this.clicked = 10;
        }
        else if (overSlot11) {
            this.clicked = 11;
        }
        else if (overSlot12) {
            this.clicked = 12;
        }
        else {
            this.clicked = -1;
        }
        if (this.clicked != -1) {
            // Right-clicking a filled slot empties it.
            if (mouseButton == 1 && Falcun.savedColors[this.clicked] != null) {
                Falcun.savedColors[this.clicked] = null;
            }
            if (mouseButton == 0) {
                final int red = this.rgb >> 16;
                final int green = this.rgb >> 8 & 0xFF;
                final int blue = this.rgb & 0xFF;
                // Left-clicking an empty slot saves the current color with its alpha there;
                // left-clicking a filled slot loads that color instead.
                if (Falcun.savedColors[this.clicked] == null) {
                    Falcun.savedColors[this.clicked] = new Color(red, green, blue, this.alpha);
                }
                else {
                    final Color saveClr = Falcun.savedColors[this.clicked];
                    // The loaded color goes through a format string and convertHEXtoDecimal. The
                    // old rgb becomes the previous swatch, and the bars are rebased on the loaded
                    // color.
                    final String format = String.format(strings[28], saveClr.getRed(), saveClr.getGreen(), saveClr.getBlue());
                    this.previous = this.rgb;
                    this.rgb = convertHEXtoDecimal(format);
                    this.uneditedColor = this.rgb;
                    this.alpha = saveClr.getAlpha();
                    this.hue = getHue(saveClr.getRed(), saveClr.getGreen(), saveClr.getBlue());
                }
            }
        }
        if (mouseButton == 0 && (overBlack || overWhite || overGreen || overRed || overBlue || overYellow || overOrange
                || overMagenta || overCyan || overLightGray || overGray || overDarkGray || overPink)) {
            // The preset boxes are disjoint, so exactly one of the following checks wins. White is
            // only a starting value that one of them replaces.
            Color color = Color.WHITE;
            if (overBlack) {
                color = Color.BLACK;
            }
            if (overWhite) {
                color = Color.WHITE;
            }
            if (overGreen) {
                color = Color.GREEN;
            }
            if (overRed) {
                color = Color.RED;
            }
            if (overBlue) {
                color = Color.BLUE;
            }
            if (overYellow) {
                color = Color.YELLOW;
            }
            if (overOrange) {
                color = Color.ORANGE;
            }
            if (overMagenta) {
                color = Color.MAGENTA;
            }
            if (overCyan) {
                color = Color.CYAN;
            }
            if (overLightGray) {
                color = Color.LIGHT_GRAY;
            }
            if (overGray) {
                color = Color.GRAY;
            }
            if (overDarkGray) {
                color = Color.DARK_GRAY;
            }
            if (overPink) {
                color = Color.PINK;
            }
            final String format2 = String.format(strings[29], color.getRed(), color.getGreen(), color.getBlue());
            // A preset pick moves the old color into previous and rebases both gradient bars. Its
            // alpha is not applied, so the current alpha stays.
            this.previous = this.rgb;
            this.rgb = convertHEXtoDecimal(format2);
            this.uneditedColor = this.rgb;
            this.hue = getHue(color.getRed(), color.getGreen(), color.getBlue());
        }
    }

    /**
     * For a 9-character input, the four two-digit hex pairs after the first character are packed
     * with the first pair in bits 24..31; pairs 11, 22, 33, 44 give 0x11223344. A 7-character
     * input gets strings[34] prepended to its last six characters and is parsed again.
     */
    public static int hexStringToARGB(final String hex) throws IllegalArgumentException {
        if (hex.startsWith(strings[33]) && (hex.length() == 7 || hex.length() == 9)) {
            final int[] components = new int[4];
            if (hex.length() == 9) {
                // Integer.valueOf with radix 16 throws NumberFormatException, which is an
                // IllegalArgumentException, for any pair that is not hex.
                components[0] = Integer.valueOf(hex.substring(1, 3), 16);
                components[1] = Integer.valueOf(hex.substring(3, 5), 16);
                components[2] = Integer.valueOf(hex.substring(5, 7), 16);
                components[3] = Integer.valueOf(hex.substring(7), 16);
                return components[0] << 24 | components[1] << 16 | components[2] << 8 | components[3];
            }
            return hexStringToARGB(String.valueOf(new StringBuilder().append(strings[34]).append(hex.substring(1))));
        }
        // Any input that fails the prefix or length check returns 255 and does not throw.
        return 255;
    }

    /**
     * Reads the string as a base-16 number. After a substitution and upper-casing, each
     * character's position in the digit table strings[32] is added after multiplying the running
     * total by 16; positions 1 then 2 give 16*1+2 = 18.
     */
    public static int convertHEXtoDecimal(final String s) {
        int n = 0;
        String s2 = s.replace(strings[30], strings[31]);
        s2 = s2.toUpperCase();
        final String digits = strings[32];
        for (int i = 0; i < s2.length(); ++i) {
            final char char1 = s2.charAt(i);
            // A character missing from the table gives -1 from indexOf, which still feeds into the
            // total.
            final int index = digits.indexOf(char1);
            n = 16 * n + index;
        }
        return n;
    }

    /**
     * Builds the picker around an initial color and the Mod/Value pair that Save writes to.
     */
    public GuiColor(final Color color, final Mod m, final Value v) {
        this.dragXWheel = 0;
        this.dragYWheel = 0;
        this.isDraggingSat = false;
        this.dragXSat = 0;
        this.dragYSat = 0;
        this.isDraggingVal = false;
        this.dragXVal = 0;
        this.dragYVal = 0;
        this.isDraggingAlpha = false;
        this.dragXAlpha = 0;
        this.dragYAlpha = 0;
        this.isTyping = false;
        // The hex field starts from strings[0] until the first frame rebuilds it from the
        // channels.
        this.colorHex = strings[0];
        this.startX = 150;
        this.startY = 100;
        // Saturation and value start at 100 whatever the given color; only rgb, alpha and hue are
        // derived from it. All knob offsets start at zero: the wheel knob at the center, the bar
        // knobs at the top and the alpha knob at the left end.
        this.saturation = 100;
        this.value = 100;
        this.rgb = 0;
        this.uneditedColor = 0;
        this.alpha = 255;
        this.chroma = 0;
        this.clicked = -1;
        this.m = m;
        this.v = v;
        // The color's channels are formatted and parsed back into rgb. rgb, uneditedColor and
        // previous all start equal, so both swatches and the bars match the initial color.
        final String format = String.format(strings[1], color.getRed(), color.getGreen(), color.getBlue());
        this.rgb = convertHEXtoDecimal(format);
        this.uneditedColor = this.rgb;
        this.previous = this.rgb;
        this.alpha = color.getAlpha();
        this.hue = getHue(color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * Standard hue formula on 0..255 channels. For (255, 128, 0): max is red, (128-0)/255 = 0.502,
     * times 60 is 30.1, which rounds to 30.
     */
    public int getHue(final int n, final int n2, final int n3) {
        final float min = Math.min(Math.min(n, n2), n3);
        final float max = Math.max(Math.max(n, n2), n3);
        // Grey, where all channels are equal, has no hue and returns 0 instead of dividing by
        // zero.
        if (min == max) {
            return 0;
        }
        float n5 = 0.0f;
        if (max == n) {
            // The differences are ints, but the divisor is a float, so this is real division and
            // not integer division.
            n5 = (n2 - n3) / (max - min);
        }
        else if (max == n2) {
            n5 = 2.0f + (n3 - n) / (max - min);
        }
        else {
            n5 = 4.0f + (n - n2) / (max - min);
        }
        n5 *= 60.0f;
        // A negative result, from green below blue when red is largest, wraps into 0..360.
        if (n5 < 0.0f) {
            n5 += 360.0f;
        }
        return Math.round(n5);
    }

    /**
     * Returns {hue, saturation, value} with saturation and value as percentages. 0xFF8000 gives
     * max 1, min 0, hue 0.502*60 = 30, so the result is {30, 100, 100}.
     */
    public static int[] rgbToHsv(final int n) {
        final float n2 = ((n & 0xFF0000) >> 16) / 255.0f;
        final float n3 = ((n & 0xFF00) >> 8) / 255.0f;
        final float n4 = (n & 0xFF) / 255.0f;
        float n5;
        if (n2 > n3) {
            if (n2 > n4) {
                n5 = n2;
            }
            else {
                n5 = n4;
            }
        }
        else if (n3 > n4) {
            n5 = n3;
        }
        else {
            n5 = n4;
        }
        final float n6 = n5;
        float n7;
        if (n2 < n3) {
            if (n2 < n4) {
                n7 = n2;
            }
            else {
                n7 = n4;
            }
        }
        else if (n3 < n4) {
            n7 = n3;
        }
        else {
            n7 = n4;
        }
        // n8 is the spread between the largest and smallest channel. It is zero for grey and
        // black, and the hue slot then gets -1.
        final float n8 = n6 - n7;
        float n9;
        if (n6 == n2) {
            float n10 = (n3 - n4) / n8;
            // Moves a negative ratio up by 6 until it is non-negative, so the modulo keeps hue
            // within 0..360.
            while (n10 < 0.0f) {
                n10 += 6.0f;
            }
            n9 = n10 % 6.0f;
        }
        else if (n6 == n3) {
            n9 = (n4 - n2) / n8 + 2.0f;
        }
        else {
            n9 = (n2 - n3) / n8 + 4.0f;
        }
        final float hueDegrees = n9 * 60.0f;
        // For black, n6 is 0 and this is 0/0, which is NaN; Java's int cast turns NaN into 0, so
        // saturation comes out 0.
        final float n11 = n8 / n6;
        final int[] array = new int[3];
        array[0] = (n8 == 0.0f) ? -1 : ((int) hueDegrees);
        array[1] = (int) (n11 * 100.0f);
        array[2] = (int) (n6 * 100.0f);
        return array;
    }

    /**
     * Handles key presses, taking a character and a key code.
     */
    @Override
    public void a(final char c, final int i) {
        // Key code 1 calls Falcun.saveCONF and then hands a new GuiFalcun to Minecraft.A().a, but
        // only when Minecraft.A().f is non-null.
        if (i == 1 && Minecraft.A().f != null) {
            Falcun.saveCONF();
            Minecraft.A().a(new GuiFalcun());
        }
        if (this.isTyping) {
            // Key code 14 removes the last character but always keeps the first one.
            if (i == 14 && this.colorHex.length() > 1) {
                this.colorHex = this.colorHex.substring(0, this.colorHex.length() - 1);
            }
            if (i == 28) {
                // Key code 28 commits using the same seven-character rule as clicking outside the
                // field, checking the prefix strings[26]. Invalid text gives white.
                if (this.colorHex.startsWith(strings[26]) && this.colorHex.matches(".[0-9A-Fa-f]{6}")) {
                    this.rgb = convertHEXtoDecimal(this.colorHex);
                }
                else {
                    this.rgb = 0xFFFFFF;
                }
                this.isTyping = false;
                return;
            }
            // Characters accepted by CharFilter.a are appended until the text reaches 7
            // characters, which is the length the commit regex expects.
            if (CharFilter.a(c) && this.colorHex.length() < 7) {
                this.colorHex = String.valueOf(new StringBuilder().append(this.colorHex).append(Character.toString(c)));
            }
        }
    }

    /**
     * Runs on mouse release with the cursor position and button.
     */
    @Override
    protected void b(final int n, final int n2, final int n3) {
        final int centerX = this.startX + 150 - 95;
        final int centerY = this.startY + 75 - 20;
        if (this.isDraggingWheel) {
            final int offsetX = n - centerX;
            final int offsetY = n2 - centerY;
            // On release inside the wheel, the final hue and saturation also become the previous
            // swatch and the gradient base. A release outside the wheel commits nothing new.
            if (offsetX * offsetX + offsetY * offsetY <= 2500) {
                this.dragXWheel = n - centerX;
                this.dragYWheel = n2 - centerY;
                this.hue = (int)Math.toDegrees(Math.atan2(this.dragYWheel, this.dragXWheel));
                if (this.hue < 0) {
                    this.hue += 360;
                }
                int sqrt = (int)Math.sqrt(this.dragXWheel * this.dragXWheel + this.dragYWheel * this.dragYWheel);
                if (sqrt > 50) {
                    sqrt = 50;
                }
                this.saturation = sqrt * 2;
                this.rgb = hsvToRgb(this.hue, this.saturation, this.value);
                this.previous = hsvToRgb(this.hue, this.saturation, this.value);
                this.uneditedColor = hsvToRgb(this.hue, this.saturation, this.value);
            }
            // Every drag flag is cleared no matter which button was released.
            this.isDraggingWheel = false;
        }
        if (this.isDraggingSat) {
            this.isDraggingSat = false;
        }
        if (this.isDraggingVal) {
            this.isDraggingVal = false;
        }
        if (this.isDraggingAlpha) {
            this.isDraggingAlpha = false;
        }
    }

    // The encrypted string parts are carried in the source file name.
    private static void loadEncryptedParts() {
        // Element 0 of a fresh exception's stack trace is this method's own frame, so this reads
        // the name recorded for this class's source file.
        final String fileName = new Exception().getStackTrace()[0].getFileName();
        // An ordinary identifier-like name ending in .java loads nothing, leaving encryptedParts
        // null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        encryptedParts = fileName.substring(fileName.indexOf("") + 1, fileName.lastIndexOf("")).split("");
    }

    private static void decryptStrings() {
        // The array is always allocated, so indexing it never fails even when decoding is skipped
        // and every entry stays null.
        strings = new String[35];
        if (encryptedParts == null) return;
        // Parts are consumed in pairs: an even index is the encoded text and the next odd index is
        // its key.
        strings[0] = decryptCipher(encryptedParts[0], encryptedParts[1]);
        strings[1] = decryptDes(encryptedParts[2], encryptedParts[3]);
        strings[2] = decryptXor(encryptedParts[4], encryptedParts[5]);
        strings[3] = decryptDes(encryptedParts[6], encryptedParts[7]);
        strings[4] = decryptDes(encryptedParts[8], encryptedParts[9]);
        strings[5] = decryptCipher(encryptedParts[10], encryptedParts[11]);
        strings[6] = decryptCipher(encryptedParts[12], encryptedParts[13]);
        strings[7] = decryptCipher(encryptedParts[14], encryptedParts[15]);
        strings[8] = decryptDes(encryptedParts[16], encryptedParts[17]);
        strings[9] = decryptDes(encryptedParts[18], encryptedParts[19]);
        strings[10] = decryptXor(encryptedParts[20], encryptedParts[21]);
        strings[11] = decryptDes(encryptedParts[22], encryptedParts[23]);
        strings[12] = decryptDes(encryptedParts[24], encryptedParts[25]);
        strings[13] = decryptDes(encryptedParts[26], encryptedParts[27]);
        strings[14] = decryptXor(encryptedParts[28], encryptedParts[29]);
        strings[15] = decryptDes(encryptedParts[30], encryptedParts[31]);
        strings[16] = decryptXor(encryptedParts[32], encryptedParts[33]);
        strings[17] = decryptDes(encryptedParts[34], encryptedParts[35]);
        strings[18] = decryptCipher(encryptedParts[36], encryptedParts[37]);
        strings[19] = decryptDes(encryptedParts[38], encryptedParts[39]);
        strings[20] = decryptXor(encryptedParts[40], encryptedParts[41]);
        strings[21] = decryptDes("", "");
        strings[22] = decryptDes("", "");
        strings[23] = decryptXor("", "");
        strings[24] = decryptCipher("", "");
        strings[25] = decryptXor("", "");
        strings[26] = decryptCipher("", "");
        strings[27] = decryptDes("", "");
        strings[28] = decryptCipher("", "");
        strings[29] = decryptCipher("", "");
        strings[30] = decryptXor("", "");
        strings[31] = decryptDes("", "");
        strings[32] = decryptDes("", "");
        strings[33] = decryptDes("", "");
        strings[34] = decryptXor("", "");
        // Dropping the parts after use keeps them only for the duration of the static initializer.
        encryptedParts = null;
    }

    /**
     * Uses a message digest of the UTF-8 key as the secret key, decrypts the Base64-decoded text,
     * and reads the result as UTF-8. Any failure prints the stack trace and returns null.
     */
    private static String decryptCipher(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            // DES needs an 8-byte key, so the digest is cut to its first 8 bytes with
            // Arrays.copyOf.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text as UTF-8, then XORs each character with the key's characters in
     * turn. With a 2-character key k0,k1, the characters c0,c1,c2 become c0^k0, c1^k1, c2^k0.
     */
    private static String decryptXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
