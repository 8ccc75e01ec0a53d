/*
 * Builds a menu element whose title is recovered when the class loads, by DES-decrypting a Base64
 * string taken from the class's source file name. The element holds one SENameLookup sub element.
 * The static initializer fills the constant table first, then splits the file name into parts,
 * then decrypts part 0 using part 1 as the secret. Drawing paints the title, a thin divider and
 * then the sub elements below it, and key and mouse events go to each sub element in list order.
 */
package net.fenvavex.gui.menu.elements.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.fonts.Fonts;
import net.fenvavex.gui.menu.Element;
import net.fenvavex.gui.menu.SubElement;
import net.fenvavex.gui.menu.elements.subelements.SENameLookup;
import net.fenvavex.util.RenderUtil;

/**
 * Element with a decrypted title and one child; it handles no input itself and passes all of it to
 * the children.
 */
public class NameLookup extends Element {

    /**
     * Shared numeric table read by every other method, so it must be filled before anything else
     * runs.
     */
    private static int[] constants;
    private static String[] decodedStrings;
    private static String[] encodedParts;

    static {
        // Order matters: loadStringTable and decodeStrings both index into constants, and
        // decodeStrings needs the parts that loadStringTable leaves behind.
        initConstants();
        loadStringTable();
        decodeStrings();
    }

    // Decrypts a Base64 DES string, keyed with the first bytes of the MD5 of the secret
    private static String decryptString(final String strToDecrypt, final String secret) {
        try {
            final MessageDigest digestOfPassword = MessageDigest.getInstance("MD5");
            final byte[] digestBuffer = digestOfPassword.digest(secret.getBytes(StandardCharsets.UTF_8));
            // constants[8] is 8, so the 16-byte MD5 digest is cut to the 8 bytes a DES key takes.
            final byte[] keyBytes = Arrays.copyOf(digestBuffer, NameLookup.constants[8]);
            final SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // constants[9] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(NameLookup.constants[9], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure, such as bad Base64, a wrong key or bad padding, prints the trace and
            // yields null, so class initialization does not throw.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void keyTyped(final char typedChar, final int keyCode) {
        final Iterator<SubElement> iterator = this.subElements.iterator();
        while (toBoolean(iterator.hasNext() ? 1 : 0)) {
            final SubElement subElement = iterator.next();
            subElement.keyTyped(typedChar, keyCode);
        }
    }

    public NameLookup() {
        // Slot 0 of decodedStrings; it stays null when decodeStrings returned early.
        this.title = NameLookup.decodedStrings[NameLookup.constants[0]];
    }

    // The encoded string parts are carried in the class's source file name
    private static void loadStringTable() {
        // constants[0] is 0, so frame 0 is this method and its file name is the one this class was
        // compiled from.
        final String fileName = new Exception().getStackTrace()[NameLookup.constants[0]].getFileName();
        // A plain name such as Foo.java leaves encodedParts null, so decodeStrings stops early.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Takes the text after the first ä and before the last ü and splits it on ö; for example a
        // name holding äAöBü yields the parts A and B.
        NameLookup.encodedParts = fileName.substring(fileName.indexOf("\u00e4") + NameLookup.constants[7], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static void decodeStrings() {
        // constants[7] is 1, so the table holds a single string.
        NameLookup.decodedStrings = new String[NameLookup.constants[7]];
        if (encodedParts == null) return;
        // Part 0 is the ciphertext and part 1 is the secret that the key is hashed from.
        NameLookup.decodedStrings[NameLookup.constants[0]] = decryptString(NameLookup.encodedParts[NameLookup.constants[0]], NameLookup.encodedParts[NameLookup.constants[7]]);
        // The parts are dropped once decoded because nothing reads them again.
        NameLookup.encodedParts = null;
    }

    @Override
    public void setupSubElements() {
        this.subElements.add(new SENameLookup());
    }

    @Override
    public void draw(final int x, final int y, final int mouseX, final int mouseY) {
        // Title at (x, y); the rect spans x to x+305 and y+16 to y+17, which makes a one-pixel
        // line under it.
        Fonts.ubuntuFont.drawString(this.title, x, y, NameLookup.constants[1]);
        RenderUtil.drawRect(x, y + NameLookup.constants[2], x + NameLookup.constants[3], y + NameLookup.constants[4], NameLookup.constants[5]);
        final Iterator<SubElement> iterator = this.subElements.iterator();
        while (toBoolean(iterator.hasNext() ? 1 : 0)) {
            final SubElement subElement = iterator.next();
            // Children are drawn 20 pixels below the element's top, beneath the divider.
            subElement.draw(x, y + NameLookup.constants[6], mouseX, mouseY);
        }
    }

    @Override
    public void mouseReleased(final int mouseX, final int mouseY, final int state) {
        final Iterator<SubElement> iterator = this.subElements.iterator();
        while (toBoolean(iterator.hasNext() ? 1 : 0)) {
            final SubElement subElement = iterator.next();
            subElement.mouseReleased(mouseX, mouseY, state);
            if (-(0x82 ^ 0x86) > 0) {
                return;
            }
        }
    }

    @Override
    public void mouseClicked(final int mouseX, final int mouseY, final int button) {
        final Iterator<SubElement> iterator = this.subElements.iterator();
        while (toBoolean(iterator.hasNext() ? 1 : 0)) {
            final SubElement subElement = iterator.next();
            subElement.mouseClicked(mouseX, mouseY, button);
        }
    }

    private static boolean toBoolean(final int n) {
        return n != 0;
    }

    /**
     * Index 0 serves as an array index, 1 and 2 as a count and the cipher mode, 8 as the key
     * length, and the rest as draw offsets and colors.
     */
    private static void initConstants() {
        NameLookup.constants = new int[10];
        NameLookup.constants[0] = (0x8b ^ 0xb2) & ~(0xf8 ^ 0xc1);
        NameLookup.constants[1] = -(~0x721 & 0xd9dfef);
        NameLookup.constants[2] = 147 + 48 - 49 + 14 ^ 94 + 162 - 197 + 117;
        NameLookup.constants[3] = ~0x1a0e & 0x1b3f;
        NameLookup.constants[4] = 0x77 ^ 0x19 ^ 124 + 100 - 150 + 53;
        NameLookup.constants[5] = ~0x848 & 0x3f262f7a;
        NameLookup.constants[6] = 0x62 ^ 0x2e ^ (0xdb ^ 0x83);
        NameLookup.constants[7] = " ".length();
        NameLookup.constants[8] = 0x9e ^ 0xbf ^ (1 ^ 0x28);
        NameLookup.constants[9] = "  ".length();
    }
}
