/*
 * Settings menu element that shows a title, a thin divider and one SENameLookup sub-element, and
 * forwards every click, release and key press to its sub-elements. Its title is not a literal. A
 * static initializer first fills intTable, then reads ciphertext/key pairs from this class's own
 * source file name, then DES-decrypts them into stringTable, and the constructor reads
 * stringTable[0]. If the file name is a plain identifier ending in .java, no strings load and the
 * title stays null.
 */
package net.fenvavex.gui.menu.elements.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.fonts.Fonts;
import net.fenvavex.gui.menu.Element;
import net.fenvavex.gui.menu.SubElement;
import net.fenvavex.gui.menu.elements.subelements.SENameLookup;
import net.fenvavex.util.RenderUtil;

public class Colors extends Element {

    public Colors() {
        title = stringTable[0];
    }

    @Override
    public void setupSubElements() {
        subElements.add(new SENameLookup());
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
        Fonts.ubuntuFont.drawString(title, xOffset, y, 0xff262732);

        // The divider is one pixel tall (y+16 to y+17) and 305 wide, in the title colour at alpha
        // 0x3f; sub-elements start 20 pixels below the title.
        RenderUtil.drawRect(xOffset, y + 16, xOffset + 305, y + 17, 0x3f262732);

        for (SubElement element : subElements) {
            element.draw(xOffset, y + 20, mouseX, mouseY);
        }
    }

    private static String[] stringTable;
    private static int[] intTable;
    private static String[] encodedStrings;

    static {
        // Order matters: loadStringTable and decryptDes index intTable, and initStrings needs
        // encodedStrings, so the constants load first and the decrypted strings last.
        initConstants();
        loadStringTable();
        initStrings();
    }

    private static void initStrings() {
        stringTable = new String[1];
        if (encodedStrings == null) return;
        //DES
        stringTable[intTable[0]] = decryptDes(encodedStrings[0], encodedStrings[intTable[7]]);
        encodedStrings = null;
    }

    private static void initConstants() {
        intTable = new int[10];
        intTable[0] = 0;
        intTable[1] = 0xff262732;
        intTable[2] = 16;
        intTable[3] = 305;
        intTable[4] = 17;
        intTable[5] = 0x3f262732;
        intTable[6] = 20;
        intTable[7] = 1;
        intTable[8] = 8;
        intTable[9] = 2; // Cipher.DECRYPT_MODE
    }


    private static void loadStringTable() {
        // the encoded strings and their keys are embedded in the source file name
        StackTraceElement element = new Exception().getStackTrace()[intTable[0]];
        String className = element.getFileName();
        if (className.matches("[\\w$]+\\.java")) return;


        // Takes the text after the first ä up to the last ü and splits it on ö; e.g. a name
        // Aäcöküx.java gives {"c","k"}: the ciphertext sits at an even index and its key at the
        // next odd index.
        encodedStrings = className.substring((className.indexOf("ä") + intTable[7]), className.lastIndexOf("ü")).split(/*separates the strings*/"ö");
    }

    private static String decryptDes(String encryptedString, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[9], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
