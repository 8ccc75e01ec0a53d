/*
 * A Tag whose value is null and whose name and text form come from a decoded static string table.
 * The static initializer fills the index table, reads encoded fragments from the class's recorded
 * source file name, then decodes them into strings, which the constructor and toString index. When
 * that name is a plain identifier ending in ".java", nothing is loaded and both entries stay null.
 */
package org.eltevik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EndTag
extends Tag {
    private static int[] constants;
    private static String[] encodedParts;
    private static String[] strings;

    public EndTag() {
        // Class initialization finishes before any constructor runs, so strings[0] is already
        // decoded here.
        super(strings[constants[0]]);
    }

    @Override
    public String toString() {
        return strings[constants[1]];
    }

    @Override
    public Object getValue() {
        return null;
    }

    private static void decodeStrings() {
        strings = new String[constants[2]];
        if (encodedParts == null) return;
        EndTag.strings[constants[0]] = EndTag.decodeBlowfish(encodedParts[constants[0]], encodedParts[constants[1]]);
        EndTag.strings[constants[1]] = EndTag.decodeXor(encodedParts[constants[2]], encodedParts[constants[3]]);
        encodedParts = null;
    }

    // The encoded string table is stored in the source file name between the "\u00e4" and "\u00fc" markers.
    private static void loadEncodedParts() {
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Skips one character past the first marker; the slice is split into alternating
        // ciphertext and key fragments.
        encodedParts = fileName.substring(fileName.indexOf("\u00e4") + constants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static String decodeXor(String encodedText, String key) {
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : encodedText.toCharArray()) {
            // The key repeats: with a three-character key, the fourth character uses keyChars[3 %
            // 3], the first one.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(result);
    }

    private static String decodeBlowfish(String encryptedText, String secretKey) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            SecretKeySpec secretKeySpec = new SecretKeySpec(md5.digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // A failure leaves a null table entry instead of aborting class initialization.
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[4];
        // 1 ^ -1 is -2 and 1 & -2 is 0, so this entry is zero.
        constants[0] = " ".length() & (" ".length() ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
    }

    static {
        EndTag.initConstants();
        EndTag.loadEncodedParts();
        EndTag.decodeStrings();
    }
}
