/*
 * Builds a table from each vertex element type's ordinal to a small case number, 1 for FLOAT
 * through 7 for BYTE, and during class initialisation also recovers one encrypted string into
 * __OBFID. The static block must call initConstants first, because every later step indexes the
 * constants array. It then calls readEncryptedParts to take the ciphertext and key from the source
 * file name, and decryptStrings to fill decryptedStrings from them. Only after that is the table
 * filled.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class ElementTypeSwitchMap {
    /**
     * Indexed by EnumType ordinal and sized from values(), so every constant has a slot; any type
     * not assigned below keeps 0.
     */
    static final int[] field_181661_a;
    private static final String __OBFID;
    private static String[] decryptedStrings;
    private static int[] constants;
    private static String[] encryptedParts;

    static {
        initConstants();
        readEncryptedParts();
        decryptStrings();
        // This is null when the file name held no parts, because decryptedStrings[0] is then never
        // written, and also when decrypt failed.
        __OBFID = ElementTypeSwitchMap.decryptedStrings[ElementTypeSwitchMap.constants[0]];
        field_181661_a = new int[VertexFormatElement.EnumType.values().length];
        // a type missing at run time is left unmapped
        try {
            field_181661_a[VertexFormatElement.EnumType.FLOAT.ordinal()] = ElementTypeSwitchMap.constants[1];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_181661_a[VertexFormatElement.EnumType.UINT.ordinal()] = ElementTypeSwitchMap.constants[2];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_181661_a[VertexFormatElement.EnumType.INT.ordinal()] = ElementTypeSwitchMap.constants[3];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_181661_a[VertexFormatElement.EnumType.USHORT.ordinal()] = ElementTypeSwitchMap.constants[4];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_181661_a[VertexFormatElement.EnumType.SHORT.ordinal()] = ElementTypeSwitchMap.constants[5];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_181661_a[VertexFormatElement.EnumType.UBYTE.ordinal()] = ElementTypeSwitchMap.constants[6];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_181661_a[VertexFormatElement.EnumType.BYTE.ordinal()] = ElementTypeSwitchMap.constants[7];
        } catch (NoSuchFieldError e) {
        }
    }

    private static void decryptStrings() {
        // One slot is enough, since only index 0 is ever written.
        decryptedStrings = new String[constants[1]];
        if (encryptedParts == null) return;
        decryptedStrings[constants[0]] = decrypt(encryptedParts[constants[0]],
                encryptedParts[constants[1]]);
        // Dropped after the single use, so the parts are read once per class load.
        encryptedParts = null;
    }

    private static void initConstants() {
        // Each slot holds its own index except slot 8, which is the key length; the same array
        // feeds table values, array sizes, the cipher mode and the key size.
        constants = new int[9];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 8;
    }

    // DES with the first 8 bytes of the key's MD5 digest, over Base64 text
    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or a padding error is printed here, and the caller gets
            // null.
            e.printStackTrace();
            return null;
        }
    }

    // the encrypted string and its key are carried in the source file name between the marker characters
    private static void readEncryptedParts() {
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // A plain name such as ElementTypeSwitchMap.java carries no parts, so encryptedParts stays
        // null and decryptStrings skips decryption.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Keeps the text after the first start marker and before the last end marker, then splits
        // it on the separator; part 0 is the ciphertext and part 1 the key.
        encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + constants[1],
                fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
}
