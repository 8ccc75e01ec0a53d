package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class DesStringHolder
{
    private static String[] decodedStrings;
    private static String[] encryptedParts;
    static final int[] field_178094_a;
    private static final String __OBFID;
    private static int[] intConstants;
    
    // The encrypted text and its key are carried in the source file name, between the marker characters.
    private static void splitSourceFileName() {
        // Frame 0 is this method, so the name is the one recorded for this class; plain names such
        // as Foo.java leave encryptedParts null and __OBFID null.
        final String fileName = new Exception().getStackTrace()[DesStringHolder.intConstants[0]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Part 0 is the ciphertext and part 1 the key; with fewer than two parts, class loading
        // fails with an index error.
        DesStringHolder.encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + DesStringHolder.intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
    
    static {
        initIntConstants();
        splitSourceFileName();
        initDecodedStrings();
        __OBFID = DesStringHolder.decodedStrings[DesStringHolder.intConstants[0]];
        // Assigns a through e to 1 through 5 by ordinal. A missing constant is caught and its slot
        // stays 0.
        field_178094_a = new int[ObfuscatedStateEnum.values().length];
        try {
            DesStringHolder.field_178094_a[ObfuscatedStateEnum.a.ordinal()] = DesStringHolder.intConstants[1];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            DesStringHolder.field_178094_a[ObfuscatedStateEnum.b.ordinal()] = DesStringHolder.intConstants[2];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            DesStringHolder.field_178094_a[ObfuscatedStateEnum.c.ordinal()] = DesStringHolder.intConstants[3];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            DesStringHolder.field_178094_a[ObfuscatedStateEnum.d.ordinal()] = DesStringHolder.intConstants[4];
        }
        catch (NoSuchFieldError ignored) {}
        try {
            DesStringHolder.field_178094_a[ObfuscatedStateEnum.e.ordinal()] = DesStringHolder.intConstants[5];
        }
        catch (NoSuchFieldError ignored) {}
    }
    
    private static String decryptDes(final String encrypted, final String password) {
        try {
            // MD5 yields 16 bytes, and intConstants[6] is 8, so Arrays.copyOf keeps the first 8
            // bytes, the key length DES requires.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), DesStringHolder.intConstants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // 2 is the value of Cipher.DECRYPT_MODE; the provider's default DES mode and padding
            // apply.
            cipher.init(DesStringHolder.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static void initDecodedStrings() {
        if (encryptedParts == null) { DesStringHolder.decodedStrings = new String[DesStringHolder.intConstants[1]]; return; }
        (DesStringHolder.decodedStrings = new String[DesStringHolder.intConstants[1]])[DesStringHolder.intConstants[0]] = decryptDes(DesStringHolder.encryptedParts[DesStringHolder.intConstants[0]], DesStringHolder.encryptedParts[DesStringHolder.intConstants[1]]);
        DesStringHolder.encryptedParts = null;
    }
    
    private static void initIntConstants() {
        (DesStringHolder.intConstants = new int[7])[0] = ((" ".length() ^ (0x7d ^ 0x3b)) & (9 + 64 - 71 + 214 ^ 59 + 50 - -4 + 46 ^ -" ".length()));
        DesStringHolder.intConstants[1] = " ".length();
        DesStringHolder.intConstants[2] = "  ".length();
        DesStringHolder.intConstants[3] = "   ".length();
        // 131 ^ 135 = 4. The next two entries are 5 and 8, the last being the DES key length used
        // above.
        DesStringHolder.intConstants[4] = 46 + 49 - 76 + 112 ^ 14 + 110 - 118 + 129;
        DesStringHolder.intConstants[5] = 0x61 ^ 0x64;
        DesStringHolder.intConstants[6] = 0x22 ^ 0x2a;
    }
}
