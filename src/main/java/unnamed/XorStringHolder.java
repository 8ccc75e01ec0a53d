package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class XorStringHolder
{
    private static final String __OBFID;
    private static int[] intConstants;
    private static String[] decodedStrings;
    private static String[] encryptedParts;
    static final int[] field_179175_a;
    
    static {
        initIntConstants();
        splitSourceFileName();
        initDecodedStrings();
        // Assigns a to 1, b to 2, c to 3 and d to 4 by ordinal. Absent constants are caught and
        // their slots stay 0.
        field_179175_a = new int[GlStateManager.ObfuscatedOptionEnum.values().length];
        try {
            XorStringHolder.field_179175_a[GlStateManager.ObfuscatedOptionEnum.a.ordinal()] = XorStringHolder.intConstants[1];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            XorStringHolder.field_179175_a[GlStateManager.ObfuscatedOptionEnum.b.ordinal()] = XorStringHolder.intConstants[2];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            XorStringHolder.field_179175_a[GlStateManager.ObfuscatedOptionEnum.c.ordinal()] = XorStringHolder.intConstants[3];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            XorStringHolder.field_179175_a[GlStateManager.ObfuscatedOptionEnum.d.ordinal()] = XorStringHolder.intConstants[4];
        }
        catch (NoSuchFieldError ignored) {}
        __OBFID = XorStringHolder.decodedStrings[XorStringHolder.intConstants[0]];
    }
    
    /**
     * XORs each decoded character with the key character at the same position modulo the key
     * length. For example, with a 3-character key, character 4 uses keyChars[1]. Empty text
     * returns "", and an empty key with non-empty text throws ArithmeticException from the modulo.
     */
    private static String decryptXor(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        int keyIndex = XorStringHolder.intConstants[0];
        final char[] keyChars = key.toCharArray();
        final char[] decodedChars = decoded.toCharArray();
        for (int length = decodedChars.length, i = XorStringHolder.intConstants[0]; isLessThan(i, length); ++i, ++keyIndex) {
            builder.append((char)(decodedChars[i] ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(builder);
    }
    
    // The encoded text and its key are carried in the source file name, between the marker characters.
    private static void splitSourceFileName() {
        // Frame 0 is this method, so this is the class's recorded file name; a plain name such as
        // Foo.java leaves encryptedParts null.
        final String fileName = new Exception().getStackTrace()[XorStringHolder.intConstants[0]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Part 0 is the encoded text and part 1 the key; fewer than two parts fails with an index
        // error at class load.
        XorStringHolder.encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + XorStringHolder.intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
    
    private static void initDecodedStrings() {
        if (encryptedParts == null) { XorStringHolder.decodedStrings = new String[XorStringHolder.intConstants[1]]; return; }
        (XorStringHolder.decodedStrings = new String[XorStringHolder.intConstants[1]])[XorStringHolder.intConstants[0]] = decryptXor(XorStringHolder.encryptedParts[XorStringHolder.intConstants[0]], XorStringHolder.encryptedParts[XorStringHolder.intConstants[1]]);
        XorStringHolder.encryptedParts = null;
    }
    
    private static void initIntConstants() {
        (XorStringHolder.intConstants = new int[5])[0] = ((121 + 146 - 116 + 60 ^ 127 + 89 - 138 + 66) & (0x4d ^ 0x14 ^ (0x3b ^ 0x21) ^ -" ".length()));
        XorStringHolder.intConstants[1] = " ".length();
        XorStringHolder.intConstants[2] = "  ".length();
        XorStringHolder.intConstants[3] = "   ".length();
        XorStringHolder.intConstants[4] = (0x55 ^ 0x51);
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
}
