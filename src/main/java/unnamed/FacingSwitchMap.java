/*
 * Maps the four horizontal facings to case numbers NORTH 1, SOUTH 2, WEST 3, EAST 4, and leaves
 * every other facing at 0. The static block first sets up the constants. It then has
 * readEncryptedParts take a ciphertext and key from this class's source file name, and
 * decryptStrings decrypts them into __OBFID. The table is filled only after that.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class FacingSwitchMap {
    /**
     * Indexed by EnumFacing ordinal and sized from values(); UP and DOWN are never set, so their
     * slots read 0.
     */
    static final int[] field_178907_a;
    private static final String __OBFID;
    private static String[] encryptedParts;
    private static int[] constants;
    private static String[] decryptedStrings;

    static {
        initConstants();
        readEncryptedParts();
        decryptStrings();
        // Null when no parts were found in the file name or decryption failed.
        __OBFID = FacingSwitchMap.decryptedStrings[FacingSwitchMap.constants[0]];
        field_178907_a = new int[EnumFacing.values().length];
        // a facing missing at run time is left unmapped
        try {
            field_178907_a[EnumFacing.NORTH.ordinal()] = FacingSwitchMap.constants[1];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_178907_a[EnumFacing.SOUTH.ordinal()] = FacingSwitchMap.constants[2];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_178907_a[EnumFacing.WEST.ordinal()] = FacingSwitchMap.constants[3];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_178907_a[EnumFacing.EAST.ordinal()] = FacingSwitchMap.constants[4];
        } catch (NoSuchFieldError e) {
        }
    }

    // DES with the first 8 bytes of the key's MD5 digest, over Base64 text
    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // The caller sees null for any failure, after the stack trace is printed.
            e.printStackTrace();
            return null;
        }
    }

    private static void decryptStrings() {
        decryptedStrings = new String[constants[1]];
        // Leaves the single slot null when readEncryptedParts found nothing.
        if (encryptedParts == null) return;
        decryptedStrings[constants[0]] = decrypt(encryptedParts[constants[0]],
                encryptedParts[constants[1]]);
        encryptedParts = null;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        // 8, the DES key length used to cut the MD5 digest.
        constants[5] = 8;
    }

    // the encrypted string and its key are carried in the source file name between the marker characters
    private static void readEncryptedParts() {
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // The normal plain name returns early, leaving encryptedParts null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // The text between the first start marker and the last end marker, split on the separator,
        // gives the ciphertext at 0 and the key at 1.
        encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + constants[1],
                fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
}
