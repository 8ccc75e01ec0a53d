/*
 * Recovers one hidden string when the class loads and builds two tables that turn enum constants
 * into small case numbers. The static initializer fills intConstants first, because every later
 * step indexes it. splitSourceFileName then pulls a ciphertext and key out of this class's
 * recorded source file name, and initDecodedStrings decrypts them with Blowfish into the one slot
 * of decodedStrings, which becomes __OBFID. field_178399_b and field_178400_a are then filled by
 * enum ordinal.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class BlowfishStringHolder
{
    /**
     * Holds the indices 0 through 6, computed at class load; every other step reads it, so it must
     * be filled before anything else runs.
     */
    private static int[] intConstants;
    static final int[] field_178400_a;
    private static String[] decodedStrings;
    private static final String __OBFID;
    private static String[] encryptedParts;
    static final int[] field_178399_b;
    
    static {
        initIntConstants();
        splitSourceFileName();
        initDecodedStrings();
        __OBFID = BlowfishStringHolder.decodedStrings[BlowfishStringHolder.intConstants[0]];
        // values() is static, so calling it through a null-typed expression uses only the declared
        // type and throws no NullPointerException. Slots that are never assigned stay 0.
        field_178399_b = new int[((Direction.ObfuscatedCategoryKind)null).values().length];
        try {
            // Each catch lets the table still load when a constant is absent at run time; that
            // constant's slot is then left at 0.
            BlowfishStringHolder.field_178399_b[((Direction.ObfuscatedCategoryKind)null).a.ordinal()] = BlowfishStringHolder.intConstants[1];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            BlowfishStringHolder.field_178399_b[((Direction.ObfuscatedCategoryKind)null).b.ordinal()] = BlowfishStringHolder.intConstants[2];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            BlowfishStringHolder.field_178399_b[((Direction.ObfuscatedCategoryKind)null).c.ordinal()] = BlowfishStringHolder.intConstants[3];
        }
        catch (NoSuchFieldError ignored) {}
        // Maps Direction.a to f onto 1 through 6 by ordinal, so the slot at Direction.c.ordinal()
        // gets 3.
        field_178400_a = new int[Direction.values().length];
        try {
            BlowfishStringHolder.field_178400_a[Direction.a.ordinal()] = BlowfishStringHolder.intConstants[1];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            BlowfishStringHolder.field_178400_a[Direction.b.ordinal()] = BlowfishStringHolder.intConstants[2];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            BlowfishStringHolder.field_178400_a[Direction.c.ordinal()] = BlowfishStringHolder.intConstants[3];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            BlowfishStringHolder.field_178400_a[Direction.d.ordinal()] = BlowfishStringHolder.intConstants[4];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            BlowfishStringHolder.field_178400_a[Direction.e.ordinal()] = BlowfishStringHolder.intConstants[5];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            BlowfishStringHolder.field_178400_a[Direction.f.ordinal()] = BlowfishStringHolder.intConstants[6];
        }
        catch (NoSuchFieldError ignored) {}
    }
    
    // The encrypted text and its key are carried in the source file name, between the marker characters.
    private static void splitSourceFileName() {
        // Frame 0 is this method itself, so getFileName returns the source file name recorded for
        // this class.
        final String fileName = new Exception().getStackTrace()[BlowfishStringHolder.intConstants[0]].getFileName();
        // A plain identifier name such as Foo.java carries no payload; encryptedParts stays null,
        // and the decoded string ends up null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // The text after the first marker and before the last is split on the middle marker: part
        // 0 is the ciphertext and part 1 is the key. Fewer than two parts makes initDecodedStrings
        // fail with an index error during class loading.
        BlowfishStringHolder.encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + BlowfishStringHolder.intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
    
    private static String decryptBlowfish(final String encrypted, final String password) {
        try {
            // The key is the 16-byte MD5 digest of the UTF-8 password, so a password of any length
            // yields a fixed-size Blowfish key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE; the provider's default mode
            // and padding for "Blowfish" apply.
            cipher.init(BlowfishStringHolder.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static void initIntConstants() {
        (BlowfishStringHolder.intConstants = new int[7])[0] = ((0x8b ^ 0x8f) & ~(0xa1 ^ 0xa5));
        BlowfishStringHolder.intConstants[1] = " ".length();
        BlowfishStringHolder.intConstants[2] = "  ".length();
        BlowfishStringHolder.intConstants[3] = "   ".length();
        BlowfishStringHolder.intConstants[4] = 173 + 117 - 201 + 96 ^ 43 + 53 - -5 + 88;
        BlowfishStringHolder.intConstants[5] = (0x67 ^ 0x62);
        BlowfishStringHolder.intConstants[6] = (0x7e ^ 0x78);
    }
    
    private static void initDecodedStrings() {
        if (encryptedParts == null) { BlowfishStringHolder.decodedStrings = new String[BlowfishStringHolder.intConstants[1]]; return; }
        (BlowfishStringHolder.decodedStrings = new String[BlowfishStringHolder.intConstants[1]])[BlowfishStringHolder.intConstants[0]] = decryptBlowfish(BlowfishStringHolder.encryptedParts[BlowfishStringHolder.intConstants[0]], BlowfishStringHolder.encryptedParts[BlowfishStringHolder.intConstants[1]]);
        // Cleared after use; nothing else reads encryptedParts afterwards.
        BlowfishStringHolder.encryptedParts = null;
    }
}
