/*
 * IntTag stores an int under a tag name; getValue boxes it and toString builds text from six
 * decoded strings around the name and value. The static initializer fills constants, slices the
 * encoded fragments out of the recorded source file name and decodes them pairwise, in that order,
 * since each step reads what the earlier one set. Strings 0 and 1 use Blowfish, 2 and 3 the
 * repeating XOR, 4 and 5 DES.
 */
package org.eltevik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class IntTag extends Tag {
    private static int[] constants;
    private static String[] encodedParts;
    private static String[] strings;
    private final int value;

    public IntTag(String name, int value) {
        super(name);
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        String name = this.getName();
        // Used as is when the name is null or equals strings[1]; any other name is placed between
        // strings[2] and strings[3].
        String append = IntTag.strings[constants[0]];
        if (name != null && (name.equals(strings[constants[1]]) ? 1 : 0) == 0) {
            append = String.valueOf(new StringBuilder().append(strings[constants[2]]).append(this.getName()).append(strings[constants[3]]));
        }
        // The int is appended in decimal, so a value of -7 ends the text with "-7".
        return String.valueOf(new StringBuilder().append(strings[constants[4]]).append(append).append(strings[constants[5]]).append(this.value));
    }

    private static void decodeStrings() {
        strings = new String[constants[6]];
        // A plain ".java" file name leaves encodedParts null, so every entry stays null.
        if (encodedParts == null) return;
        IntTag.strings[constants[0]] = IntTag.decodeBlowfish(encodedParts[constants[0]], encodedParts[constants[1]]);
        IntTag.strings[constants[1]] = IntTag.decodeBlowfish(encodedParts[constants[2]], encodedParts[constants[3]]);
        // Each call takes the fragment pair at indices 2k and 2k + 1 for table slot k.
        IntTag.strings[constants[2]] = IntTag.decodeXor(encodedParts[constants[4]], encodedParts[constants[5]]);
        IntTag.strings[constants[3]] = IntTag.decodeXor(encodedParts[constants[6]], encodedParts[constants[7]]);
        IntTag.strings[constants[4]] = IntTag.decodeDES(encodedParts[constants[8]], encodedParts[constants[9]]);
        IntTag.strings[constants[5]] = IntTag.decodeDES(encodedParts[constants[10]], encodedParts[constants[11]]);
        encodedParts = null;
    }

    // The encoded string table is stored in the source file name between the "\u00e4" and "\u00fc" markers.
    private static void loadEncodedParts() {
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // A normal file name carries no fragments, so loading stops here.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // indexOf plus constants[1] skips the opening marker; lastIndexOf excludes the closing
        // one.
        encodedParts = fileName.substring(fileName.indexOf("\u00e4") + constants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static String decodeXor(String encodedText, String key) {
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // constants[0] is 0 here, so decoding starts with the first key character.
        int keyIndex = constants[0];
        for (char c : encodedText.toCharArray()) {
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
            // constants[2] equals Cipher.DECRYPT_MODE, 2; the MD5 digest gives a 16-byte Blowfish
            // key.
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
            // Only the first 8 bytes of the digest are kept, the key length DES requires.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(md5.digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[12];
        // Index 0 selects the first fragment, the first table slot and stack frame 0.
        constants[0] = 0;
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
        IntTag.initConstants();
        IntTag.loadEncodedParts();
        IntTag.decodeStrings();
    }
}
