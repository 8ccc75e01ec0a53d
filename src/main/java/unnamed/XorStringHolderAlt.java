package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class XorStringHolderAlt
{
    private static String[] decodedStrings;
    private static String[] encryptedParts;
    private static final String __OBFID;
    static final int[] field_178037_a;
    private static int[] intConstants;
    
    // The encoded text and its key are carried in the source file name, between the marker characters.
    private static void splitSourceFileName() {
        // Frame 0 is this method, so the recorded file name of this class is used; a plain name
        // like Foo.java leaves encryptedParts null.
        final String fileName = new Exception().getStackTrace()[XorStringHolderAlt.intConstants[0]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Part 0 is the encoded text and part 1 the key; fewer than two parts causes an index
        // error while the class loads.
        XorStringHolderAlt.encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + XorStringHolderAlt.intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
    
    /**
     * Each Base64-decoded character is XOR-ed with keyChars[i % key length]; with a 2-character
     * key, characters 0, 2 and 4 use keyChars[0]. Empty text returns "", while an empty key with
     * non-empty text throws ArithmeticException.
     */
    private static String decryptXor(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        int keyIndex = XorStringHolderAlt.intConstants[0];
        final char[] keyChars = key.toCharArray();
        final char[] decodedChars = decoded.toCharArray();
        for (int length = decodedChars.length, i = XorStringHolderAlt.intConstants[0]; isLessThan(i, length); ++i, ++keyIndex) {
            final int value = decodedChars[i];
            builder.append((char)(value ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(builder);
    }
    
    static {
        initIntConstants();
        splitSourceFileName();
        initDecodedStrings();
        __OBFID = XorStringHolderAlt.decodedStrings[XorStringHolderAlt.intConstants[0]];
        // Only a, d and c are assigned, to 1, 2 and 3 by ordinal; b's slot stays 0.
        field_178037_a = new int[Shape.ObfuscatedModeKind.values().length];
        try {
            XorStringHolderAlt.field_178037_a[Shape.ObfuscatedModeKind.a.ordinal()] = XorStringHolderAlt.intConstants[1];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            XorStringHolderAlt.field_178037_a[Shape.ObfuscatedModeKind.d.ordinal()] = XorStringHolderAlt.intConstants[2];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            XorStringHolderAlt.field_178037_a[Shape.ObfuscatedModeKind.c.ordinal()] = XorStringHolderAlt.intConstants[3];
        }
        catch (NoSuchFieldError ignored) {}
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    private static void initDecodedStrings() {
        if (encryptedParts == null) { XorStringHolderAlt.decodedStrings = new String[XorStringHolderAlt.intConstants[1]]; return; }
        (XorStringHolderAlt.decodedStrings = new String[XorStringHolderAlt.intConstants[1]])[XorStringHolderAlt.intConstants[0]] = decryptXor(XorStringHolderAlt.encryptedParts[XorStringHolderAlt.intConstants[0]], XorStringHolderAlt.encryptedParts[XorStringHolderAlt.intConstants[1]]);
        XorStringHolderAlt.encryptedParts = null;
    }
    
    private static void initIntConstants() {
        (XorStringHolderAlt.intConstants = new int[4])[0] = ((0x4e ^ 0x41 ^ (0x37 ^ 0x77)) & (0x7f ^ 0x46 ^ (0xef ^ 0x99) ^ -" ".length()));
        XorStringHolderAlt.intConstants[1] = " ".length();
        XorStringHolderAlt.intConstants[2] = "  ".length();
        XorStringHolderAlt.intConstants[3] = "   ".length();
    }
}
