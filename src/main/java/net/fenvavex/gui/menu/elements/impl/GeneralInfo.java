/*
 * Menu element that draws a title, a divider and one SEText block of three lines, and forwards
 * mouse and key events to its sub-elements. The first line joins decrypted fragments with
 * Falcun.get.newVersion, colouring the label with ColorCodes.primary and the value with
 * ColorCodes.secondary. All text comes from stringTable, which the static initializer fills from
 * ciphertext/key pairs carried in the source file name. Each pair is decrypted with DES, Blowfish
 * or a repeating-key XOR, and setupSubElements and draw only read the result.
 */
package net.fenvavex.gui.menu.elements.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.gui.menu.Element;
import net.fenvavex.gui.menu.SubElement;
import net.fenvavex.gui.menu.elements.subelements.SEText;
import net.fenvavex.util.RenderUtil;

import unnamed.ColorCodes;

public class GeneralInfo extends Element {

    @Override
    public void setupSubElements() {
        // This runs after class initialization, so stringTable is already filled; an entry left
        // null by a failed decrypt or a plain file name shows as the text null inside the
        // concatenations.
        subElements.add(
                new SEText(Arrays.asList(
                        ColorCodes.primary + stringTable[0] + ColorCodes.secondary + stringTable[1] + stringTable[2] + stringTable[3] + Falcun.get.newVersion,
                        ColorCodes.primary + stringTable[4] + ColorCodes.secondary + stringTable[5],
                        stringTable[6])));
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int state) {
        for (SubElement element : subElements) {
            element.mouseClicked(mouseX, mouseY, state);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        for (SubElement element : subElements) {
            element.mouseReleased(mouseX, mouseY, state);
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        for (SubElement element : subElements) {
            element.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void draw(int xOffset, int y, int mouseX, int mouseY) {
        // The title is reassigned on every draw rather than set once; intTable[8] below holds the
        // same 0xff262732 colour that Colors passes literally.
        title = stringTable[7];

        Fonts.ubuntuFont.drawString(title, xOffset, y, intTable[8]);

        RenderUtil.drawRect(xOffset, y + 16, xOffset + 305, y + 17, 0x3f262732);

        for (SubElement element : subElements) {
            element.draw(xOffset, y + 20, mouseX, mouseY);
        }
    }

    private static String[] stringTable;
    private static int[] intTable;
    private static String[] encodedStrings;

    static {
        initConstants();
        loadStringTable();
        initStrings();
    }

    private static void initStrings() {
        // Eight slots for eight pairs: entry n decrypts encodedStrings[2n] with key
        // encodedStrings[2n+1], each pair with the algorithm marked above it. The early return
        // leaves all eight null.
        stringTable = new String[8];
        if (encodedStrings == null) return;
        //DES
        stringTable[0] = decryptDes(encodedStrings[0], encodedStrings[1]);
        stringTable[1] = decryptDes(encodedStrings[2], encodedStrings[3]);
        stringTable[2] = decryptDes(encodedStrings[4], encodedStrings[5]);

        //XOR
        stringTable[3] = decryptXor(encodedStrings[6], encodedStrings[7]);

        //DES
        stringTable[4] = decryptDes(encodedStrings[8], encodedStrings[9]);

        //BLOWFISH
        stringTable[5] = decryptBlowfish(encodedStrings[10], encodedStrings[11]);
        stringTable[6] = decryptBlowfish(encodedStrings[12], encodedStrings[13]);

        //XOR
        stringTable[7] = decryptXor(encodedStrings[14], encodedStrings[15]);

        encodedStrings = null;
    }

    private static void initConstants() {
        intTable = new int[22];
        intTable[0] = 3;
        intTable[1] = 0;
        intTable[2] = 1;
        intTable[3] = 2; // Cipher.DECRYPT_MODE
        intTable[4] = 4;
        intTable[5] = 5;
        intTable[6] = 6;
        intTable[7] = 7;
        intTable[8] = 0xff262732;
        intTable[9] = 16;
        intTable[10] = 305;
        intTable[11] = 17;
        intTable[12] = 0x3f262732;
        intTable[13] = 20;
        intTable[14] = 8;
        intTable[15] = 9;
        intTable[16] = 10;
        intTable[17] = 11;
        intTable[18] = 12;
        intTable[19] = 13;
        intTable[20] = 14;
        intTable[21] = 15;
    }


    private static void loadStringTable() {
        // the encoded strings and their keys are embedded in the source file name
        StackTraceElement element = new Exception().getStackTrace()[0];
        String className = element.getFileName();
        // A file name made only of word characters and $ before .java carries no pairs, so
        // encodedStrings stays null and initStrings leaves every entry null.
        if (className.matches("[\\w$]+\\.java")) return;


        encodedStrings = className.substring((className.indexOf("ä") + 1), className.lastIndexOf("ü")).split(/*separates the strings*/"ö");
    }

    private static String decryptDes(String encryptedString, String key) {
        try {
            // The DES key is the MD5 digest of the key text's UTF-8 bytes, cut to its first 8
            // bytes (intTable[14]) because DES takes an 8-byte key; the ciphertext is Base64. Any
            // failure prints the trace and returns null.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[14]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptBlowfish(String encryptedString, String key) {
        try {
            // Blowfish accepts the full 16-byte MD5 digest as its key, so there is no truncation
            // here.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intTable[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptXor(String encryptedString, String key) {
        // The XOR text is Base64 of UTF-8 characters, and each character is XORed with key
        // character i mod key length; with a 3-character key, character 4 uses key character 1.
        // Unlike the cipher helpers it catches nothing, and an empty key makes the modulo throw
        // ArithmeticException.
        encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        for (int i = 0, j = 0, len = encryptedString.toCharArray().length; i < len; i++, j++) {
            char keyChar = key.toCharArray()[j % key.toCharArray().length];
            char encChar = encryptedString.toCharArray()[i];
            builder.append((char) (encChar ^ keyChar));
        }
        return String.valueOf(builder);
    }
}
