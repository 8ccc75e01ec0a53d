/*
 * Extends `GuiWidget` to draw a 50px square panel, with a logo texture, just left of screen centre
 * at the top while the chat screen is open, showing a different colour when the chat mouse is over
 * it. The static block runs in a fixed order: the int table, then the file-name string table, then
 * the one decoded string. That string becomes `logoPath`, so it must be ready before the
 * `ResourceLocation` is made. `click` repeats the hover test from `tickUI`. The constructor
 * registers the instance so that `tickUI` receives `TickUI` events.
 */
package net.fenvavex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.EventSystem;
import net.fenvavex.event.TEvent;
import net.fenvavex.event.events.EventEmpty;

import unnamed.ChatScreen;
import unnamed.GuiWidget;
import unnamed.Minecraft;
import unnamed.ResourceLocation;

public class PanelManager extends GuiWidget
{
    private static int[] intConstants;
    private static String[] sourceParts;
    private static String[] decodedStrings;
    private final static int scrollMax;
    private static double xGui;
    private static double yGui;
    private boolean isScrollPressed;
    private int scrollPos;
    private final static ResourceLocation logoPath;

    static {
        initIntConstants();
        loadSourceParts();
        initDecodedStrings();
        scrollMax = PanelManager.intConstants[7];
        PanelManager.xGui = 100.0;
        PanelManager.yGui = 80.0;
        // The texture path is the single decrypted string, which is null when no table was loaded
        // from the file name.
        logoPath = new ResourceLocation(PanelManager.decodedStrings[PanelManager.intConstants[0]]);
    }

    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static void initIntConstants() {
        (intConstants = new int[8])[0] = 0;
        PanelManager.intConstants[1] = "  ".length();
        PanelManager.intConstants[2] = 50;
        PanelManager.intConstants[3] = " ".length();
        PanelManager.intConstants[4] = -" ".length();
        PanelManager.intConstants[5] = 0xFF838383;
        PanelManager.intConstants[6] = 47;
        PanelManager.intConstants[7] = 93;
    }

    // The encrypted string table is carried in the source file name, between the "ä" and "ü" markers.
    private static void loadSourceParts() {
        final String fileName = new Exception().getStackTrace()[PanelManager.intConstants[0]].getFileName();
        // A plain file name skips loading and leaves `sourceParts` null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        PanelManager.sourceParts = fileName.substring(fileName.indexOf("ä") + PanelManager.intConstants[3], fileName.lastIndexOf("ü")).split("ö");
    }

    private static void initDecodedStrings() {
        // The table has one slot, filled from parts 0 (data) and 1 (key).
        if (sourceParts == null) { PanelManager.decodedStrings = new String[PanelManager.intConstants[3]]; return; }
        (PanelManager.decodedStrings = new String[PanelManager.intConstants[3]])[PanelManager.intConstants[0]] = decryptBlowfish(PanelManager.sourceParts[PanelManager.intConstants[0]], PanelManager.sourceParts[PanelManager.intConstants[3]]);
        PanelManager.sourceParts = null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            // Decryption uses the MD5-derived Blowfish key with the provider's default mode and
            // padding, and returns null on any failure.
            instance.init(PanelManager.intConstants[1], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    public static void click() {
        // The hover box spans x strictly between centre - 50 and centre, the same test `tickUI`
        // uses.
        final int centerX = Minecraft.getMinecraft().displayWidth / PanelManager.intConstants[1];
        final int xPos = centerX - PanelManager.intConstants[2];
        // Whether the chat mouse is over the logo panel; the result is not used further
        int hovered;
        if (isGreaterThan(ChatScreen.chatMouseX, xPos) && isLessThan(ChatScreen.chatMouseX, centerX)) {
            // The `&` on two 0/1 values acts as a logical AND. Mouse (centre - 10, 20) gives 1 & 1
            // = 1, and y = 0 gives 0 because the bounds are strict.
            hovered = (isPositive(ChatScreen.chatMouseY) ? PanelManager.intConstants[3] : PanelManager.intConstants[0]) & (isLessThan(ChatScreen.chatMouseY, PanelManager.intConstants[2]) ? PanelManager.intConstants[3] : PanelManager.intConstants[0]);
        }
        else {
            hovered = PanelManager.intConstants[0];
        }
    }

    @TEvent(id = EnumEvent.TickUI)
    public void tickUI(final EventEmpty eventEmpty) {
        final int halfScreenWidth = Minecraft.getMinecraft().displayWidth / 2;
        // Drawing happens only while the current screen is a `ChatScreen`, since the chat mouse
        // position is only read there.
        if (isNonZero(Minecraft.getMinecraft().currentScreen instanceof ChatScreen ? 1 : 0)) {
            final int xPos = halfScreenWidth - PanelManager.intConstants[2];
            int hovered;
            if (isGreaterThan(ChatScreen.chatMouseX, xPos) && isLessThan(ChatScreen.chatMouseX, halfScreenWidth)) {
                hovered = (isPositive(ChatScreen.chatMouseY) ? PanelManager.intConstants[3] : PanelManager.intConstants[0]) & (isLessThan(ChatScreen.chatMouseY, PanelManager.intConstants[2]) ? PanelManager.intConstants[3] : PanelManager.intConstants[0]);
            }
            else {
                hovered = PanelManager.intConstants[0];
            }
            final double x = halfScreenWidth;
            final double x2 = halfScreenWidth - PanelManager.intConstants[2];
            // Both colour arguments get the same value: -1 when hovered, otherwise slot 5. The box
            // spans x from centre - 50 to centre and y from 0 to 50.
            RenderUtil.drawBorderedRect(x, 50.0, x2, 0.0, 3.0f, isNonZero(hovered) ? PanelManager.intConstants[4] : PanelManager.intConstants[5], isNonZero(hovered) ? PanelManager.intConstants[4] : PanelManager.intConstants[5]);
            // The logo is drawn at size 23 at x = centre - 47 and y = 3, which keeps it inside the
            // 50px box.
            RenderUtil.drawSquareTexture(PanelManager.logoPath, 23.0f, halfScreenWidth - PanelManager.intConstants[6], 3.0f);
        }
    }

    public PanelManager() {
        // The comparison `0 != 0` is false, so scrolling starts unpressed at position 0.
        isScrollPressed = (PanelManager.intConstants[0] != 0);
        scrollPos = PanelManager.intConstants[0];
        EventSystem.register(this);
    }
}
