/*
 * FloatTag holds a float under a tag name and renders it as text built from a static string table.
 * The static initializer must fill the index table before loading fragments from the recorded
 * source file name and decoding them, since every helper indexes constants. Six strings are
 * decoded with three schemes: Blowfish, DES and a repeating-key XOR over Base64 text.
 */
package org.eltevik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class FloatTag extends Tag {
    private static String[] strings;
    private static int[] constants;
    private static String[] encodedParts;
    private final float value;

    public FloatTag(String name, float value) {
        super(name);
        this.value = value;
    }

    @Override
    public Float getValue() {
        // Boxes the primitive on each call; the stored value cannot change after construction.
        return Float.valueOf(this.value);
    }

    @Override
    public String toString() {
        String name = this.getName();
        // strings[0] is the label used when the name is null or equals strings[1].
        String append = FloatTag.strings[constants[0]];
        if (name != null && (name.equals(strings[constants[1]]) ? 1 : 0) == 0) {
            // Otherwise the name is wrapped between strings[2] and strings[3].
            append = String.valueOf(new StringBuilder().append(strings[constants[2]]).append(this.getName()).append(strings[constants[3]]));
        }
        // The float is appended with StringBuilder's float formatting, so for example 1.5f ends
        // the text with "1.5".
        return String.valueOf(new StringBuilder().append(strings[constants[4]]).append(append).append(strings[constants[5]]).append(this.value));
    }

    private static void decodeStrings() {
        // constants[6] is 6, one slot per decoded string; entries stay null if no fragments were
        // loaded.
        strings = new String[constants[6]];
        if (encodedParts == null) return;
        FloatTag.strings[constants[0]] = FloatTag.decodeBlowfish(encodedParts[constants[0]], encodedParts[constants[1]]);
        FloatTag.strings[constants[1]] = FloatTag.decodeBlowfish(encodedParts[constants[2]], encodedParts[constants[3]]);
        FloatTag.strings[constants[2]] = FloatTag.decodeBlowfish(encodedParts[constants[4]], encodedParts[constants[5]]);
        FloatTag.strings[constants[3]] = FloatTag.decodeDES(encodedParts[constants[6]], encodedParts[constants[7]]);
        FloatTag.strings[constants[4]] = FloatTag.decodeBlowfish(encodedParts[constants[8]], encodedParts[constants[9]]);
        FloatTag.strings[constants[5]] = FloatTag.decodeXor(encodedParts[constants[10]], encodedParts[constants[11]]);
        // Fragments are discarded once decoded, leaving strings as the only copy.
        encodedParts = null;
    }

    // The encoded string table is stored in the source file name between the "\u00e4" and "\u00fc" markers.
    private static void loadEncodedParts() {
        // Frame 0 of a fresh stack trace is this method, so this is FloatTag's own file name.
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        encodedParts = fileName.substring(fileName.indexOf("\u00e4") + constants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static String decodeXor(String encodedText, String key) {
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : encodedText.toCharArray()) {
            // An empty key makes the modulo throw ArithmeticException once any character is
            // decoded.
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
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeDES(String encryptedText, String secretKey) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // DES needs an 8-byte key, so the 16-byte MD5 digest is cut to its first constants[8]
            // = 8 bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(md5.digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Errors are printed and yield null rather than failing class initialization.
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = " ".length() & (" ".length() ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 8;
        constants[9] = 9;
        constants[10] = 10;
        constants[11] = 11;
    }

    static {
        FloatTag.initConstants();
        FloatTag.loadEncodedParts();
        FloatTag.decodeStrings();
    }
}
