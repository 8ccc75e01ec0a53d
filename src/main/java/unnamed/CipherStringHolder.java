package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class CipherStringHolder
{
    private static String[] decodedStrings;
    static final int[] field_178958_a;
    private static final String __OBFID;
    private static int[] intConstants;
    private static String[] encryptedParts;
    
    /**
     * Base64-decodes the text, decrypts it with the 16-byte MD5 digest of the password as the
     * Blowfish key in mode 2 (Cipher.DECRYPT_MODE), and reads the result as UTF-8. Any exception
     * is printed and gives null.
     */
    private static String decryptBlowfish(final String encrypted, final String password) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(CipherStringHolder.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static void initIntConstants() {
        (CipherStringHolder.intConstants = new int[5])[0] = ((0x94 ^ 0xb9) & ~(0x7d ^ 0x50));
        CipherStringHolder.intConstants[1] = " ".length();
        CipherStringHolder.intConstants[2] = "  ".length();
        CipherStringHolder.intConstants[3] = "   ".length();
        CipherStringHolder.intConstants[4] = (0xa3 ^ 0xa7);
    }
    
    // The encrypted text and its key are carried in the source file name, between the marker characters.
    private static void splitSourceFileName() {
        // Frame 0 is this method, so this is the file name recorded for this class; a plain name
        // like Foo.java leaves encryptedParts null.
        final String fileName = new Exception().getStackTrace()[CipherStringHolder.intConstants[0]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Part 0 is the ciphertext and part 1 the key; fewer than two parts fails with an index
        // error at class load.
        CipherStringHolder.encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + CipherStringHolder.intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
    
    static {
        initIntConstants();
        splitSourceFileName();
        initDecodedStrings();
        // Assigns by ordinal a to 1, d to 2, c to 3 and b to 4. Each catch keeps loading going if
        // a constant is absent, leaving its slot at 0.
        field_178958_a = new int[Shape.ObfuscatedModeKind.values().length];
        try {
            CipherStringHolder.field_178958_a[Shape.ObfuscatedModeKind.a.ordinal()] = CipherStringHolder.intConstants[1];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            CipherStringHolder.field_178958_a[Shape.ObfuscatedModeKind.d.ordinal()] = CipherStringHolder.intConstants[2];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            CipherStringHolder.field_178958_a[Shape.ObfuscatedModeKind.c.ordinal()] = CipherStringHolder.intConstants[3];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            CipherStringHolder.field_178958_a[Shape.ObfuscatedModeKind.b.ordinal()] = CipherStringHolder.intConstants[4];
        }
        catch (NoSuchFieldError ignored) {}
        // Null when the file name carried no payload or decryption failed.
        __OBFID = CipherStringHolder.decodedStrings[CipherStringHolder.intConstants[0]];
    }
    
    private static void initDecodedStrings() {
        if (encryptedParts == null) { CipherStringHolder.decodedStrings = new String[CipherStringHolder.intConstants[1]]; return; }
        (CipherStringHolder.decodedStrings = new String[CipherStringHolder.intConstants[1]])[CipherStringHolder.intConstants[0]] = decryptBlowfish(CipherStringHolder.encryptedParts[CipherStringHolder.intConstants[0]], CipherStringHolder.encryptedParts[CipherStringHolder.intConstants[1]]);
        // Cleared after use; nothing reads it afterwards.
        CipherStringHolder.encryptedParts = null;
    }
}
