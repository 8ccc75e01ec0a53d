/*
 * Draws a settings row that shows a module value's name and its current key, and lets the user
 * rebind that key. The static initializer fills intTable, reads string blobs from the stack-trace
 * file name, and decrypts them into stringTable before any instance exists. draw, mouseClicked and
 * keyTyped then take positions, colours and text from those two tables. A click in one region arms
 * binding mode, and the next keyTyped stores the key code into the Value for the Mod. A click in
 * another region writes intTable[0] as the key.
 */
package net.fenvavex.gui.menu.elements.subelements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.fonts.Fonts;
import net.fenvavex.fonts.NahrFont;
import net.fenvavex.gui.menu.SubElement;
import net.fenvavex.module.Mod;
import net.fenvavex.module.Value;
import net.fenvavex.util.RenderUtil;

import org.lwjgl.input.Keyboard;

import unnamed.ResourceLocation;

public class SEModKeybind extends SubElement {

    private static int[] intTable;
    private static String[] stringTable;
    private static String[] rawStrings;

    static {
        // The order matters here. initSourceStrings and decryptStrings both index intTable, so it
        // must be filled first, and decryptStrings reads the rawStrings that initSourceStrings
        // sets.
        initIntTable();
        initSourceStrings();
        decryptStrings();
    }

    public Value v;
    /**
     * binding is true while the row waits for the next key press. Its start value comes from
     * intTable, which the static block has filled before any constructor runs.
     */
    private boolean binding = intTable[0] != 0;
    private int keyPressed = intTable[0];
    public Mod m;

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    /**
     * Hashes iv with MD5 and truncates the digest to intTable[17] bytes as the DES key. It then
     * Base64-decodes blob and runs it through the cipher in the mode given by intTable[3]. Any
     * failure prints the stack trace and returns null.
     */
    private static String decryptDes2(String blob, String iv) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(iv.getBytes(StandardCharsets.UTF_8)), intTable[17]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[3], keySpec);
            byte[] encrypted = Base64.getDecoder().decode(blob.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same flow as decryptDes2, but keys Blowfish with the full MD5 digest of iv.
     */
    private static String decryptBlowfish(String blob, String iv) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(iv.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intTable[3], keySpec);
            byte[] encrypted = Base64.getDecoder().decode(blob.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * stringTable is allocated before the null check, so with no blobs the array still exists but
     * every entry stays null. Each filled entry pairs one blob with one key, both picked from
     * rawStrings by intTable indices, and rawStrings is dropped afterwards.
     */
    private static void decryptStrings() {
        stringTable = new String[intTable[13]];
        if (rawStrings == null) return;
        stringTable[intTable[0]] = decryptBlowfish(rawStrings[intTable[0]], rawStrings[intTable[6]]);
        stringTable[intTable[6]] = decryptDes2(rawStrings[intTable[3]], rawStrings[intTable[13]]);
        stringTable[intTable[3]] = decryptDes2(rawStrings[intTable[10]], rawStrings[intTable[16]]);
        rawStrings = null;
    }

    // The encrypted strings and their keys are stored in the source file name between the marker characters
    private static void initSourceStrings() {
        String source = new Exception().getStackTrace()[intTable[0]].getFileName();
        // A file name made only of word characters carries no blobs, so rawStrings stays null.
        if (source.matches("[\\w$]+\\.java")) return;
        // The slice starts intTable[6] characters past the first marker and ends before the last
        // one. It is then split on the separator into blobs and keys.
        rawStrings = source.substring(source.indexOf("ä") + intTable[6], source.lastIndexOf("ü")).split("ö");
    }

    public SEModKeybind(Mod mod, Value value) {
        height = intTable[1];
        this.m = mod;
        this.v = value;
    }

    @Override
    public void draw(int x, int y, int mouseX, int mouseY) {
        this.startX = x;
        this.startY = y;

        RenderUtil.drawExtraLongRectangleTexture(new ResourceLocation(stringTable[intTable[0]]), 8.0F, x + intTable[2], y + intTable[3]);

        // Edges use strict comparisons, so a pointer exactly on the box border does not count as
        // hovering.
        boolean hover = isGreater(mouseX, x) && isLess(mouseX, x + intTable[4]) && isGreater(mouseY, y) && isLess(mouseY, y + intTable[5]);

        Fonts.ubuntuSmall.drawString(v.name, x, y + intTable[3], NahrFont.FontType.OUTLINE_THIN, intTable[7], hover ? intTable[8] : intTable[0]);

        // The Value must hold an Integer for this Mod, otherwise the cast throws
        // ClassCastException.
        int keyCode = (Integer) v.getValue(m);

        // While binding is set, stored placeholder text replaces the key name. The text is centred
        // on x + intTable[9] by subtracting half of the measured width.
        Fonts.RobotoMedium.drawString(this.binding ? stringTable[intTable[6]] : Keyboard.getKeyName(keyCode), x + intTable[9] - (Fonts.RobotoMedium.getStringWidth(this.binding ? stringTable[intTable[3]] : Keyboard.getKeyName(keyCode)) / 2.0F), y + intTable[10], intTable[7]);

    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Both regions share one vertical band and are measured from startX and startY. Those are
        // saved by draw, so draw must run first for the regions to match what is on screen.
        boolean inside1Flag = isGreater(mouseX, startX + intTable[11]) && isLess(mouseX, startX + intTable[12]) && isGreater(mouseY, startY + intTable[13]) && isLess(mouseY, startY + intTable[14]);
        boolean inside2Flag = isGreater(mouseX, startX + intTable[2]) && isLess(mouseX, startX + intTable[15]) && isGreater(mouseY, startY + intTable[13]) && isLess(mouseY, startY + intTable[14]);

        // The two checks are independent, so a click inside both regions clears the key and also
        // arms binding.
        if(inside2Flag) {
            v.setValue(this.m, intTable[0]);
        }
        if(inside1Flag) {
            binding = intTable[6] != 0;
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // Only the first key after arming is captured. binding is then reset, so later keys leave
        // the value unchanged.
        if (binding) {
            v.setValue(this.m, keyCode);
            binding = intTable[0] != 0;
        }
    }

    private static void initIntTable() {
        intTable = new int[18];
        intTable[0] = ((0xe5 ^ 0xa2 ^ (0x7f ^ 0x72)) & ((101 + 93 - 30 + 29 ^ 65 + 90 - 44 + 28 ^ -" ".length())));
        intTable[1] = (0xf ^ 0);
        intTable[2] = (~0x5cf2 & 0x5dfe);
        intTable[3] = ((0 + 1 - 1 + 2));
        intTable[4] = ((-(~0x110 & 0x2f17) & (~0x4080 & 0x6fb7)));
        intTable[5] = (0xa9 ^ 0xa3);
        intTable[6] = ((0 + 1 - 0 + 0));
        intTable[7] = ((-1));
        intTable[8] = ((-(-(~0x64b4 & 0x66b6) & (~0x2020 & 0x5d7f7f))));
        intTable[9] = ((-(~0x205c & 0x765f) & (~0x810 & 0x5f37)));
        intTable[10] = (0x6a ^ 0x79 ^ (0x8d ^ 0x9a));
        intTable[11] = (~0x5ac0 & 0x5bd9);
        intTable[12] = ((-(~0x21b8 & 0x3fba) & (~0x40 & 0x1f77)));
        intTable[13] = ((0 + 3 - 3 + 3));
        intTable[14] = (0x2e ^ 0x20);
        intTable[15] = (~0x42e2 & 0x43fa);
        intTable[16] = (0x9f ^ 0x9a);
        intTable[17] = (6 ^ 0xe);
    }
}
