/*
 * A menu tab that draws a named, hover-highlighted label and, when released over, becomes the
 * selected tab in GuiFalcun and selects its first element. Its strings and numbers come from two
 * static tables built when the class loads. The integer table is built first, because every other
 * step, including the string setup, indexes into it. The string table is filled by splitting the
 * class's recorded source file name into pieces and decoding each pair of pieces with DES,
 * Blowfish or a repeating XOR.
 */
package net.fenvavex.gui.menu;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.fonts.NahrFont;
import net.fenvavex.module.Mod;
import net.fenvavex.util.RenderUtil;

import org.apache.commons.lang3.text.WordUtils;
import org.lwjgl.input.Mouse;

import unnamed.jy;

public class Tab
{
    public jy iconResource;
    /**
     * Its size comes from constants[19]. It is created even when no file-name pieces exist, so in
     * that case every entry stays null.
     */
    private static String[] decryptedStrings;
    /**
     * Holds the indexes, sizes, offsets and colors used throughout the class. It is filled by
     * initIntConstants before anything reads it.
     */
    private static int[] constants;
    /**
     * When this tab is selected, mouseReleased takes the entry at index constants[3] as the
     * selected element.
     */
    public List<Element> tabElements;
    public String name;
    /**
     * Holds the pieces of the source file name, read in pairs of data and key. It is set back to
     * null once decoding finishes.
     */
    private static String[] fileNameParts;
    
    // The encrypted strings are carried in the class's source file name and decoded once on load.
    static {
        initIntConstants();
        initFileNameParts();
        initDecryptedStrings();
    }
    
    public Tab(final String name, final jy iconResource) {
        this.name = name;
        this.iconResource = iconResource;
        this.tabElements = new ArrayList<Element>();
    }
    
    /**
     * Only empties the list, so a later release on this tab selects no element until elements are
     * added again.
     */
    public void setupElements() {
        this.tabElements.clear();
    }
    
    public void draw(final int mouseX, final int mouseY, final int posX, final int posY) {
        // Despite their names, mouseX and mouseY act as the box's top-left corner and posX and
        // posY as the pointer. Because the comparisons are strict, a pointer exactly on an edge
        // does not count as hovering.
        final boolean isHovering = posX > mouseX && posX < mouseX + Tab.constants[0] && posY > mouseY && posY < mouseY + Tab.constants[1];
        if (isHovering) {
            if (Mouse.isButtonDown(Tab.constants[3])) {
                final int pressedColor = Tab.constants[4];
            }
            else {
                final int hoverColor = Tab.constants[5];
            }
            WordUtils.capitalize(this.name.toLowerCase());
        }
        // This compares object identity, so the rectangle is skipped only when name is that very
        // String instance, not just one with equal text.
        if (referenceNotEquals(this.name, Tab.decryptedStrings[Tab.constants[3]])) {
            RenderUtil.drawRect(mouseX + Tab.constants[6], mouseY + Tab.constants[7], mouseX + Tab.constants[0], mouseY + Tab.constants[8], Tab.constants[9]);
        }
        final NahrFont font = Fonts.RobotoMedium;
        final String label = Tab.decryptedStrings[Tab.constants[2]];
        // Centers the label on mouseX + 35 by subtracting half its width; for example, a
        // 40-pixel-wide label starts at mouseX + 15.
        final float x = mouseX + 35.0f - Fonts.RobotoMedium.getStringWidth(WordUtils.capitalize(this.name.toLowerCase())) / 2.0f;
        final float textY = mouseY + Tab.constants[10];
        final NahrFont.FontType fontType = NahrFont.FontType.SHADOW_THICK;
        int textColor;
        if (isHovering) {
            textColor = Tab.constants[11];
        }
        else {
            textColor = Tab.constants[12];
        }
        font.drawString(label, x, textY, fontType, textColor, Tab.constants[13]);
        this.name.toLowerCase().replace(Tab.decryptedStrings[Tab.constants[14]], Tab.decryptedStrings[Tab.constants[10]]).replace(Tab.decryptedStrings[Tab.constants[7]], Tab.decryptedStrings[Tab.constants[15]]);
        final NahrFont nameFont = Fonts.RobotoMedium;
        final String capitalizedName = WordUtils.capitalize(this.name);
        final float nameX = mouseX + 35.0f - Fonts.RobotoMedium.getStringWidth(WordUtils.capitalize(this.name)) / 2.0f;
        final float nameY = mouseY + Tab.constants[10];
        final NahrFont.FontType nameFontType = NahrFont.FontType.SHADOW_THICK;
        int nameColor;
        if (isHovering) {
            nameColor = Tab.constants[11];
        }
        else {
            nameColor = Tab.constants[12];
        }
        nameFont.drawString(capitalizedName, nameX, nameY, nameFontType, nameColor, Tab.constants[13]);
        int enabledCount = Tab.constants[3];
        int totalCount = Tab.constants[3];
        // Counts the mods whose category name matches this tab's name, ignoring case, and how many
        // of those are enabled.
        final Iterator<Mod> iterator = Falcun.get.MM.Contents().iterator();
        while (iterator.hasNext()) {
            final Mod mod = iterator.next();
            if (mod.cat.name().toLowerCase().equalsIgnoreCase(this.name.toLowerCase())) {
                ++totalCount;
                if (mod.enabled) {
                    ++enabledCount;
                }
            }
        }
        String countText = String.valueOf(new StringBuilder().append(enabledCount).append(Tab.decryptedStrings[Tab.constants[16]]).append(totalCount));
        if (referenceEquals(this.name, Tab.decryptedStrings[Tab.constants[17]])) {
            countText = Tab.decryptedStrings[Tab.constants[18]];
        }
    }
    
    /**
     * Uses the same box test as draw, with the same parameter roles. hovered becomes constants[2]
     * (one) inside the box and constants[3] outside it.
     */
    public void mouseReleased(final int mouseX, final int mouseY, final int mouseX2, final int mouseY2) {
        int hovered;
        if (mouseX2 > mouseX && mouseX2 < mouseX + Tab.constants[0] && mouseY2 > mouseY && mouseY2 < mouseY + Tab.constants[1]) {
            hovered = Tab.constants[2];
        }
        else {
            hovered = Tab.constants[3];
        }
        if (isNonZero(hovered)) {
            GuiFalcun.selectedTab = this;
            // isEmpty() is mapped to 1 or 0, so this branch runs only when the list has at least
            // one element.
            if (isZero(this.tabElements.isEmpty() ? 1 : 0)) {
                GuiFalcun.selectedElement = this.tabElements.get(Tab.constants[3]);
            }
        }
    }
    
    /**
     * Builds a Blowfish key from the 16-byte MD5 digest of the UTF-8 key string. It Base64-decodes
     * the data and decrypts it in mode constants[14], which is two, the value of
     * Cipher.DECRYPT_MODE. Any failure prints the stack trace and returns null.
     */
    private static String decryptBlowfish(final String data, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(new String(new char[] { 'M', 'D', '5' })).digest(key.getBytes(StandardCharsets.UTF_8)), new String(new char[] { 'B', 'l', 'o', 'w', 'f', 'i', 's', 'h' }));
            final Cipher cipher = Cipher.getInstance(new String(new char[] { 'B', 'l', 'o', 'w', 'f', 'i', 's', 'h' }));
            cipher.init(Tab.constants[14], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static String decryptDes(final String data, final String key) {
        try {
            // The MD5 digest is cut down to its first constants[18] bytes before being used as the
            // DES key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(new String(new char[] { 'M', 'D', '5' })).digest(key.getBytes(StandardCharsets.UTF_8)), Tab.constants[18]), new String(new char[] { 'D', 'E', 'S' }));
            final Cipher cipher = Cipher.getInstance(new String(new char[] { 'D', 'E', 'S' }));
            cipher.init(Tab.constants[14], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Base64-decodes the data, then XORs each character with the key character at the same
     * position, cycling through the key. With a two-character key, decoded characters 0, 2 and 4
     * all use the key's first character.
     */
    private static String xorDecode(final String data, final String key) {
        String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = Tab.constants[3];
        for (char c : decoded.toCharArray()) {
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }
    
    private static void initFileNameParts() {
        // Reads the file name of a stack frame from a new exception. A plain name made only of
        // word characters or '$' followed by ".java" leaves fileNameParts null, so no decoding
        // happens.
        final String fileName = new Exception().getStackTrace()[Tab.constants[3]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Takes the text after the first of the three marker characters, skipping one character,
        // up to the last of the second marker, then splits that text on the third marker.
        String[] fileNameParts = fileName.substring(fileName.indexOf(new String(new char[] { '\u00e4' })) + Tab.constants[2], fileName.lastIndexOf(new String(new char[] { '\u00fc' }))).split(new String(new char[] { '\u00f6' }));
        Tab.fileNameParts = fileNameParts;
    }
    
    private static void initDecryptedStrings() {
        // The array is created before the null check, so draw always finds an array even when its
        // entries stay empty.
        Tab.decryptedStrings = new String[Tab.constants[19]];
        if (fileNameParts == null) return;
        // Each entry pairs a data piece with the key piece beside it and picks one of the three
        // decoders.
        Tab.decryptedStrings[Tab.constants[3]] = decryptDes(Tab.fileNameParts[Tab.constants[3]], Tab.fileNameParts[Tab.constants[2]]);
        Tab.decryptedStrings[Tab.constants[2]] = decryptBlowfish(Tab.fileNameParts[Tab.constants[14]], Tab.fileNameParts[Tab.constants[10]]);
        Tab.decryptedStrings[Tab.constants[14]] = xorDecode(Tab.fileNameParts[Tab.constants[7]], Tab.fileNameParts[Tab.constants[15]]);
        Tab.decryptedStrings[Tab.constants[10]] = decryptBlowfish(Tab.fileNameParts[Tab.constants[16]], Tab.fileNameParts[Tab.constants[17]]);
        Tab.decryptedStrings[Tab.constants[7]] = decryptDes(Tab.fileNameParts[Tab.constants[18]], Tab.fileNameParts[Tab.constants[19]]);
        Tab.decryptedStrings[Tab.constants[15]] = decryptBlowfish(Tab.fileNameParts[Tab.constants[20]], Tab.fileNameParts[Tab.constants[8]]);
        Tab.decryptedStrings[Tab.constants[16]] = xorDecode(Tab.fileNameParts[Tab.constants[21]], Tab.fileNameParts[Tab.constants[22]]);
        Tab.decryptedStrings[Tab.constants[17]] = xorDecode(Tab.fileNameParts[Tab.constants[23]], Tab.fileNameParts[Tab.constants[24]]);
        Tab.decryptedStrings[Tab.constants[18]] = xorDecode(Tab.fileNameParts[Tab.constants[25]], Tab.fileNameParts[Tab.constants[26]]);
        // Dropping the pieces after use means a second run of this method would find nothing to
        // decode.
        Tab.fileNameParts = null;
    }
    
    /**
     * Each entry is computed from fixed bit operations or string lengths. This must run before the
     * other two static initializers, which index into the table.
     */
    private static void initIntConstants() {
        (Tab.constants = new int[27])[0] = 0x6d ^ 0x51;
        Tab.constants[1] = 0xf ^ 0x1b;
        Tab.constants[2] = " ".length();
        Tab.constants[3] = (0x3e ^ 0x4a ^ (0x61 ^ 0x1a)) & (0xfd ^ 0xbf ^ (0x14 ^ 0x59) ^ -" ".length());
        Tab.constants[4] = -(~0x3365 & 0xd477fd);
        Tab.constants[5] = -(~0x2242 & 0x7f77) & (~0x240 & 0x1d005f74);
        Tab.constants[6] = 36 + 127 - 153 + 157 ^ 115 + 79 - 113 + 75;
        Tab.constants[7] = 0x5c ^ 0x1e ^ (0xed ^ 0xab);
        Tab.constants[8] = 0x41 ^ 0x69 ^ (0x76 ^ 0x55);
        Tab.constants[9] = -(~0x2500 & 0x7f5b) & (~0x520 & 0x4d005f7a);
        Tab.constants[10] = "   ".length();
        Tab.constants[11] = -(-(8 + 47 - 8 + 82) & (~0x100 & 0x5e5fdf));
        Tab.constants[12] = -" ".length();
        Tab.constants[13] = -(-(~0x20 & 0x4ee6) & (~0x2120 & 0x1006fe5));
        Tab.constants[14] = "  ".length();
        Tab.constants[15] = 5 ^ 0x1d ^ (0xc ^ 0x11);
        Tab.constants[16] = 0x3b ^ 0x14 ^ (0x30 ^ 0x19);
        Tab.constants[17] = 0x16 ^ 0x78 ^ (0x7b ^ 0x12);
        Tab.constants[18] = 0x67 ^ 0x6f;
        Tab.constants[19] = 0x7a ^ 0x73;
        Tab.constants[20] = 0x8f ^ 0x85;
        Tab.constants[21] = 0xd ^ 1;
        Tab.constants[22] = 0x61 ^ 0x3a ^ (0x26 ^ 0x70);
        Tab.constants[23] = 0xf3 ^ 0xc7 ^ (0x31 ^ 0xb);
        Tab.constants[24] = 0x5d ^ 0x7a ^ (0x44 ^ 0x6c);
        Tab.constants[25] = 0x85 ^ 0x95;
        Tab.constants[26] = 0xbe ^ 0xc7 ^ (0xb ^ 0x63);
    }
    
    /**
     * Compares object identity, not string contents, so it matches draw's use of the fetched table
     * entries as the same instance.
     */
    private static boolean referenceNotEquals(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean referenceEquals(final Object o, final Object o2) {
        return o == o2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
}
