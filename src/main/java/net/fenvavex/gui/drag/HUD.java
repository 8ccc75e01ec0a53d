/*
 * Draws a draggable outline for one mod's on-screen element in a layout editor and moves the
 * element with the mouse. mouseClicked starts a drag when button 0 goes down inside the box. draw
 * then adds the mouse change each frame to the mod's position (or to the scoreboard's offsets) and
 * clamps it to the screen, and mouseReleased ends the drag. Clicks on the bottom-left corner call
 * the mod's Toggle, and clicks on the bottom-right corner open its settings page. Positions live
 * on the Mod and are multiplied by its scale to get screen pixels.
 */
package net.fenvavex.gui.drag;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.gui.menu.Element;
import net.fenvavex.gui.menu.GuiFalcun;
import net.fenvavex.gui.menu.Tab;
import net.fenvavex.gui.menu.elements.TEModule;
import net.fenvavex.module.Mod;
import net.fenvavex.module.mods.ScoreboardHUD;
import net.fenvavex.util.RenderUtil;

import unnamed.Minecraft;
import unnamed.ScaledResolution;
import unnamed.ResourceLocation;

public class HUD implements Draggable {
    /**
     * Table filled once by the static block. Slots 0 and 4 hold 0 and 1 and double as indexes into
     * decodedStrings; 1 and 2 are the ARGB outline and fill colours; 3 is the label colour (-1 is
     * opaque white).
     */
    private static int[] constants;
    /**
     * Filled by decodeStrings: slot 0 is the suffix appended to the hover label, and slots 1 and 2
     * are the texture paths drawn at the two bottom corners.
     */
    private static String[] decodedStrings;
    /**
     * Pieces split out of the source file name by loadEncodedStrings, read in (data, key) pairs by
     * decodeStrings and then dropped.
     */
    private static String[] encodedStrings;
    /**
     * Set by a button-0 click inside the box and cleared on release; while it is set, draw moves
     * the element every frame.
     */
    boolean isDragging;
    Mod mod;
    String name;
    /**
     * Mouse position at the previous drag step, so each frame moves the element only by the change
     * since then.
     */
    int lastMouseX;
    int lastMouseY;
    /**
     * Unscaled size in the same units as posX/posY; every drawing and hit test multiplies it by
     * the mod's scale.
     */
    int width;
    int height;
    @Override
    public String getName() {
        return this.name;
    }
    
    public HUD(final Mod mod, final int width, final int height) {
        this.mod = mod;
        this.name = mod.name;
        this.width = width;
        this.height = height;
        // constants[0] is 0, so a new box starts out not dragging.
        this.isDragging = (constants[0] != 0);
    }
    
    @Override
    public void draw(final int x, final int y, final int guiMouseX, final int guiMouseY) {
        if (isZero(this.mod.enabled ? 1 : 0)) {
            return;
        }

        double xMin, yMin, xMax, yMax;

        // The scoreboard draws its own outline, so only the colour is picked here: green when
        // hovered, otherwise constants[1].
        if (isNonZero(this.mod instanceof ScoreboardHUD ? 1 : 0)) {
            if (isNonZero(this.isOverHUD(guiMouseX, guiMouseY) ? 1 : 0)) {
                Falcun.get.MM.get(ScoreboardHUD.class).drawBorderedRect(Color.GREEN.getRGB());
            }
            else {
                Falcun.get.MM.get(ScoreboardHUD.class).drawBorderedRect(constants[1]);
            }
        }
        else {
            // Example: posX 10, width 50 and scale 2 give a box from x 20 to x 120 on screen.
            xMin = this.mod.posX * this.mod.scale;
            yMin = this.mod.posY * this.mod.scale;
            xMax = (this.mod.posX + this.width) * this.mod.scale;
            yMax = (this.mod.posY + this.height) * this.mod.scale;

            RenderUtil.drawBorderedRect(xMin, yMin, xMax,
                    yMax, 1.0f, (isNonZero(this.isOverHUD(guiMouseX, guiMouseY) ? 1 : 0)) ? Color.GREEN.getRGB() : constants[1], constants[2]);
            if (isNonZero(this.isOverHUD(guiMouseX, guiMouseY) ? 1 : 0)) {
                // While hovered, the name label sits 7 units above the box and icons are drawn
                // near the bottom-right and bottom-left corners, where isOverSettings and
                // isOverDelete test clicks.
                Fonts.ubuntuVerySmall.drawString(this.name.concat(decodedStrings[constants[0]]), (float)(this.mod.posX * this.mod.scale), (float)((this.mod.posY - 7.0) * this.mod.scale), constants[3]);
                RenderUtil.drawSquareTexture(new ResourceLocation(decodedStrings[constants[4]]), 5.0f, (float)((this.mod.posX + this.width) * this.mod.scale) - 10.0f, (float)((this.mod.posY + this.height) * this.mod.scale) - 10.0f);
                RenderUtil.drawSquareTexture(new ResourceLocation(decodedStrings[constants[5]]), 4.0f, (float)(this.mod.posX * this.mod.scale), (float)((this.mod.posY + this.height) * this.mod.scale) - 8.0f);
            }
        }
        // Alignment guides: for each other enabled element whose scaled edge matches this one, a
        // one-pixel white line is drawn across the whole screen.
        if (isNonZero(this.isDragging ? 1 : 0)) {
            final ScaledResolution sr = new ScaledResolution(Minecraft.getMinecraft());
            final int screenWidth = sr.getScaledWidth();
            final int screenHeight = sr.getScaledHeight();
            for (final HUD hud : Falcun.hudManager.Contents()) {
                if (isNonZero(hud.mod.enabled ? 1 : 0) && isNotSame(hud.mod.name, this.name)) {
                    // The int casts truncate, so edges inside the same whole pixel count as
                    // aligned, e.g. 40.2 and 40.9 both give 40.
                    if (isEqual((int)(this.mod.posY * this.mod.scale), (int)(hud.mod.posY * hud.mod.scale))) {
                        RenderUtil.drawRect(0.0f, (float)(this.mod.posY * this.mod.scale) - 1.0f, screenWidth, (float)(this.mod.posY * this.mod.scale), Color.WHITE.getRGB());
                    }

                    if (isEqual((int)(this.mod.posX * this.mod.scale), (int)(hud.mod.posX * hud.mod.scale))) {
                        RenderUtil.drawRect((float)(this.mod.posX * this.mod.scale) - 1.0f, 0.0f, (float)(this.mod.posX * this.mod.scale), screenHeight, Color.WHITE.getRGB());
                    }

                    // Matches this box's right edge against the other box's left edge, for placing
                    // boxes side by side.
                    if (isEqual((int)((this.mod.posX + this.width) * this.mod.scale), (int)(hud.mod.posX * hud.mod.scale))) {
                        RenderUtil.drawRect((float)((this.mod.posX + this.width) * this.mod.scale) - 1.0f, 0.0f, (float)((this.mod.posX + this.width) * this.mod.scale), screenHeight, Color.WHITE.getRGB());
                    }

                    if (isEqual((int)((this.mod.posX + this.width * this.mod.scale) / 2.0), (int)(hud.mod.posX * hud.mod.scale))) {
                        RenderUtil.drawRect((float)(this.mod.posX + this.width * this.mod.scale) - 1.0f, 0.0f, (float)(this.mod.posX + this.width * this.mod.scale), screenHeight, Color.WHITE.getRGB());
                    }
                }
            }
            // The scoreboard takes the raw pixel change. Other mods divide it by scale so the box
            // keeps pace with the cursor: at scale 2, a 10-pixel mouse move adds 5 to posX, which
            // is 10 pixels on screen.
            if (isNonZero(this.mod instanceof ScoreboardHUD ? 1 : 0)) {
                final ScoreboardHUD scoreboard = Falcun.get.MM.get(ScoreboardHUD.class);
                scoreboard.offsetX += guiMouseX - this.lastMouseX;
                scoreboard.offsetY += guiMouseY - this.lastMouseY;
            }
            else {
                this.mod.posX += (guiMouseX - this.lastMouseX) / this.mod.scale;
                this.mod.posY += (guiMouseY - this.lastMouseY) / this.mod.scale;
            }
            // Must follow the move, or the next frame would add the same change again.
            this.lastMouseX = guiMouseX;
            this.lastMouseY = guiMouseY;
            // Clamps keep the box on screen, with left and top at 0 and right and bottom at the
            // scaled screen size. Example: screenWidth 480, scale 2 and width 50 cap posX at 190,
            // putting the right edge at 480.
            if (isNegative(compareAscendingAlt3(this.mod.posX / this.mod.scale, 0.0))) {
                this.mod.posX = 0.0;
            }
            if (isPositive(compareDescending((this.mod.posX + this.width) * this.mod.scale, screenWidth))) {
                this.mod.posX = screenWidth / this.mod.scale - this.width;
            }
            if (isNegative(compareAscendingAlt3(this.mod.posY / this.mod.scale, 0.0))) {
                this.mod.posY = 0.0;
            }
            if (isPositive(compareDescending((this.mod.posY + this.height) * this.mod.scale, screenHeight))) {
                this.mod.posY = screenHeight / this.mod.scale - this.height;
            }
        }
    }
    
    @Override
    public boolean isOverHUD(final double mouseX, final double mouseY) {
        // The scoreboard tests hits itself. For other mods the four bounds are inclusive, so a
        // click exactly on an edge counts as inside.
        if (isNonZero(this.mod instanceof ScoreboardHUD ? 1 : 0)) {
            return Falcun.get.MM.get(ScoreboardHUD.class).contains(mouseX, mouseY);
        }
        return isNonNegative(compareDescendingAlt3(mouseX, this.mod.posX * this.mod.scale)) && isNonPositive(compareAscendingAlt(mouseX, (this.mod.posX + this.width) * this.mod.scale)) && isNonNegative(compareDescendingAlt3(mouseY, this.mod.posY * this.mod.scale)) && isNonPositive(compareAscendingAlt(mouseY, (this.mod.posY + this.height) * this.mod.scale));
    }
    
    @Override
    public boolean isOverDelete(final double mouseX, final double mouseY) {
        // The delete area is at the bottom left: 8 units wide after scaling and 8 screen pixels
        // tall, with inclusive bounds.
        return isNonNegative(compareDescendingAlt2(mouseX, this.mod.posX * this.mod.scale)) && isNonPositive(compareAscending(mouseX, (this.mod.posX + 8.0) * this.mod.scale)) && isNonNegative(compareDescendingAlt2(mouseY, (this.mod.posY + this.height) * this.mod.scale - 8.0)) && isNonPositive(compareAscending(mouseY, (this.mod.posY + this.height) * this.mod.scale));
    }
    
    @Override
    public boolean isOverSettings(final double mouseX, final double mouseY) {
        // The settings area is at the bottom right: 10 screen pixels wide and 8 tall, not scaled,
        // with inclusive bounds.
        return isNonNegative(compareDescendingAlt(mouseX, (this.mod.posX + this.width) * this.mod.scale - 10.0)) && isNonPositive(compareAscendingAlt2(mouseX, (this.mod.posX + this.width) * this.mod.scale)) && isNonNegative(compareDescendingAlt(mouseY, (this.mod.posY + this.height) * this.mod.scale - 8.0)) && isNonPositive(compareAscendingAlt2(mouseY, (this.mod.posY + this.height) * this.mod.scale));
    }

    @Override
    public void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        // Disabled mods ignore clicks, just as draw skips them.
        if (isZero(this.mod.enabled ? 1 : 0)) {
            return;
        }
        // The checks run in the order delete, settings, drag, and the first two return early, so a
        // click on a corner area never starts a drag.
        if (isNonZero(this.isOverDelete(mouseX, mouseY) ? 1 : 0) && isZero(mouseButton) && isZero(this.isDragging ? 1 : 0)) {
            this.mod.Toggle();
            return;
        }
        if (isNonZero(this.isOverSettings(mouseX, mouseY) ? 1 : 0) && isZero(mouseButton) && isZero(this.isDragging ? 1 : 0)) {
            // Shows the menu, picks the first tab whose name equals the mod's category name
            // ignoring case, and selects a module element for this mod; if no tab matches,
            // selectedTab keeps its earlier value.
            final GuiFalcun gui = new GuiFalcun();
            Minecraft.getMinecraft().displayGuiScreen(gui);
            final Element element = new TEModule(this.mod);
            for (final Tab tab : GuiFalcun.tabList) {
                if (isNonZero(tab.name.equalsIgnoreCase(this.mod.cat.name()) ? 1 : 0)) {
                    GuiFalcun.selectedTab = tab;
                    break;
                }
            }
            GuiFalcun.selectedElement = element;
            GuiFalcun.selectedElement.setupSubElements();
            return;
        }
        if (isNonZero(this.isOverHUD(mouseX, mouseY) ? 1 : 0) && isZero(mouseButton)) {
            // Storing the click position makes the first drag frame move the element by zero.
            this.lastMouseX = mouseX;
            this.isDragging = (constants[4] != 0);
            this.lastMouseY = mouseY;
        }
    }
    
    /**
     * Left empty: movement is applied in draw from lastMouseX/lastMouseY instead.
     */
    @Override
    public void mouseClickMove(final int mouseX, final int mouseY) {
    }
    
    @Override
    public void mouseReleased(final int mouseX, final int mouseY, final int state) {
        // Any button ends the drag, but only for an enabled mod that is dragging.
        if (isNonZero(this.mod.enabled ? 1 : 0) && isNonZero(this.isDragging ? 1 : 0)) {
            this.isDragging = (constants[0] != 0);
        }
    }
    
    @Override
    public int getWidth() {
        return this.width;
    }
    
    @Override
    public int getHeight() {
        return this.height;
    }
    
    /**
     * The new size takes effect in the next draw and hit test, since both read width and height on
     * every call.
     */
    @Override
    public void setWidth(final int width) {
        this.width = width;
    }
    
    @Override
    public void setHeight(final int height) {
        this.height = height;
    }

    private static void decodeStrings() {
        // The array holds three slots (constants[6]); if no pieces were loaded, all of them stay
        // null.
        decodedStrings = new String[constants[6]];
        if (encodedStrings == null) return;
        // Pieces 0 and 1 are text and key for the XOR decoding; pieces 2 and 3, then 4 and 5, are
        // data and key for DES.
        decodedStrings[constants[0]] = decodeXor(encodedStrings[constants[0]], encodedStrings[constants[4]]);
        decodedStrings[constants[4]] = decryptDes(encodedStrings[constants[5]], encodedStrings[constants[6]]);
        decodedStrings[constants[5]] = decryptDes(encodedStrings[constants[7]], encodedStrings[constants[8]]);
        // The raw pieces are no longer needed once decoded.
        encodedStrings = null;
    }
    
    // Base64-decodes the text, then XORs each char with the repeating key.
    private static String decodeXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key index wraps with modulo, e.g. with a 3-char key the chars used are 0, 1, 2, 0, 1
        // and so on.
        int keyIndex = constants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        for (int i = constants[0]; isLessThan(i, length); ++i) {
            final char current = chars[i];
            builder.append((char)(current ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(builder);
    }
    
    private static String decryptDes(final String data, final String key) {
        try {
            // The DES key is the first 8 bytes (constants[9], the DES key length) of the MD5
            // digest of the key text. Mode constants[5] is 2, which is Cipher.DECRYPT_MODE. Any
            // failure prints the stack trace and returns null.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    // The encoded strings are stored in this class's source file name, between the marker characters.
    private static void loadEncodedStrings() {
        // Element 0 of a new exception's stack trace is this method's own frame, so getFileName
        // gives the source file name stored for the class. A plain name such as HUD.java returns
        // early and leaves encodedStrings null.
        final String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        HUD.encodedStrings = fileName.substring(fileName.indexOf("ä") + constants[4], fileName.lastIndexOf("ü")).split("ö");
    }
    
    private static void initConstants() {
        HUD.constants = new int[10];
        HUD.constants[0] = 0;
        HUD.constants[1] = 0x5FFFFFFF;
        HUD.constants[2] = 0x5F2D2D2D;
        HUD.constants[3] = -1;
        HUD.constants[4] = 1;
        HUD.constants[5] = 2;
        HUD.constants[6] = 3;
        HUD.constants[7] = 4;
        HUD.constants[8] = 5;
        HUD.constants[9] = 8;
    }
    
    static {
        // The order matters: the other two steps index through constants, and decoding needs the
        // loaded pieces.
        initConstants();
        loadEncodedStrings();
        decodeStrings();
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isPositive(final int value) {
        return value > 0;
    }
    
    private static boolean isNonPositive(final int value) {
        return value <= 0;
    }
    
    /**
     * Three-way comparisons return -1, 0 or 1. With a NaN argument, the descending forms give -1
     * and the ascending forms give 1, so a NaN mouse coordinate fails every bounds test above.
     */
    private static int compareDescending(final double left, final double right) {
        return (left > right) ? 1 : ((left == right) ? 0 : -1);
    }
    
    private static int compareAscending(final double left, final double right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }
    
    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }
    
    private static boolean isNegative(final int value) {
        return value < 0;
    }
    
    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }
    
    /**
     * Gives the same result as compareAscending; the Alt variants differ only in name.
     */
    private static int compareAscendingAlt(final double left, final double right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }
    
    private static int compareAscendingAlt3(final double left, final double right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }
    
    private static int compareDescendingAlt3(final double left, final double right) {
        return (left > right) ? 1 : ((left == right) ? 0 : -1);
    }
    
    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }
    
    private static boolean isNotSame(final Object left, final Object right) {
        return left != right;
    }
    
    private static int compareDescendingAlt(final double left, final double right) {
        return (left > right) ? 1 : ((left == right) ? 0 : -1);
    }
    
    private static int compareDescendingAlt2(final double left, final double right) {
        return (left > right) ? 1 : ((left == right) ? 0 : -1);
    }
    
    private static int compareAscendingAlt2(final double left, final double right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
}
