/*
 * Assigns case numbers 1 to 17 to a fixed set of game options: INVERT_MOUSE gets 1 and
 * ENTITY_SHADOWS gets 17, following the order of the blocks below. The static initialiser first
 * builds constants, since every other step indexes it. It then calls readEncryptedParts to pull a
 * ciphertext and key from this class's source file name, and decryptStrings turns them into the
 * one string stored in __OBFID. Only then is the table filled, one try block per option. The
 * caller reads field_151477_a by an option's ordinal.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class OptionsSwitchMap {
    /**
     * Sized from Options.values(), so options not listed here, such as sliders, keep 0.
     */
    static final int[] field_151477_a;
    private static String[] encryptedParts;
    private static int[] constants;
    private static final String __OBFID;
    private static String[] decryptedStrings;

    static {
        initConstants();
        readEncryptedParts();
        decryptStrings();
        // Ends up null if the file name held no parts or decryption returned null.
        __OBFID = OptionsSwitchMap.decryptedStrings[OptionsSwitchMap.constants[0]];
        // Each assignment has its own try, so one option missing at run time leaves only that slot
        // at 0 and the rest are still filled.
        field_151477_a = new int[GameSettings.Options.values().length];
        // an option missing at run time is left unmapped
        try {
            field_151477_a[GameSettings.Options.INVERT_MOUSE.ordinal()] = OptionsSwitchMap.constants[1];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.VIEW_BOBBING.ordinal()] = OptionsSwitchMap.constants[2];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.ANAGLYPH.ordinal()] = OptionsSwitchMap.constants[3];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.FBO_ENABLE.ordinal()] = OptionsSwitchMap.constants[4];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.CHAT_COLOR.ordinal()] = OptionsSwitchMap.constants[5];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.CHAT_LINKS.ordinal()] = OptionsSwitchMap.constants[6];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.CHAT_LINKS_PROMPT.ordinal()] = OptionsSwitchMap.constants[7];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.SNOOPER_ENABLED.ordinal()] = OptionsSwitchMap.constants[8];
        } catch (NoSuchFieldError e) {
        }
        try {
            // USE_FULLSCREEN gets 9; the numbers go up by one in the order of these blocks.
            field_151477_a[GameSettings.Options.USE_FULLSCREEN.ordinal()] = OptionsSwitchMap.constants[9];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.ENABLE_VSYNC.ordinal()] = OptionsSwitchMap.constants[10];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.USE_VBO.ordinal()] = OptionsSwitchMap.constants[11];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.TOUCHSCREEN.ordinal()] = OptionsSwitchMap.constants[12];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.STREAM_SEND_METADATA.ordinal()] = OptionsSwitchMap.constants[13];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.FORCE_UNICODE_FONT.ordinal()] = OptionsSwitchMap.constants[14];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.BLOCK_ALTERNATIVES.ordinal()] = OptionsSwitchMap.constants[15];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.REDUCED_DEBUG_INFO.ordinal()] = OptionsSwitchMap.constants[16];
        } catch (NoSuchFieldError e) {
        }
        try {
            field_151477_a[GameSettings.Options.ENTITY_SHADOWS.ordinal()] = OptionsSwitchMap.constants[17];
        } catch (NoSuchFieldError e) {
        }
    }

    private static void initConstants() {
        // 18 slots hold the values 0 to 17; slot 8 also serves as the DES key length and slot 2 as
        // the cipher mode.
        constants = new int[18];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 8;
        constants[9] = 9;
        constants[10] = 10;
        constants[11] = 11;
        constants[12] = 12;
        constants[13] = 13;
        constants[14] = 14;
        constants[15] = 15;
        constants[16] = 16;
        constants[17] = 17;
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
            e.printStackTrace();
            // Every exception in decoding, key setup or decryption ends here as null.
            return null;
        }
    }

    // the encrypted string and its key are carried in the source file name between the marker characters
    private static void readEncryptedParts() {
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // An ordinary file name means no encrypted parts, and later steps handle the resulting
        // null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // The ciphertext is everything before the separator inside the markers, and the key is
        // what follows it.
        encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + constants[1],
                fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static void decryptStrings() {
        decryptedStrings = new String[constants[1]];
        // Without parts, the array keeps one null slot and __OBFID becomes null.
        if (encryptedParts == null) return;
        decryptedStrings[constants[0]] = decrypt(encryptedParts[constants[0]],
                encryptedParts[constants[1]]);
        // Released so the parsed parts are not kept after decryption.
        encryptedParts = null;
    }
}
