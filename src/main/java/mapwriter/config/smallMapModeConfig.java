/*
 * Supplies the defaults and config loading for a map mode, overriding the parent's values with
 * fixed numbers and reading the config key and comment strings from a table decoded at class load.
 * The static block must run initIntConstants first, because parseStringTable and
 * initDecodedStrings index intConstants. parseStringTable fills encodedStrings from the class's
 * recorded source file name, and initDecodedStrings turns consecutive text and key pairs into
 * decodedStrings with Blowfish, DES or XOR. setDefaults and loadConfig then use those strings as
 * Configuration keys, categories and comments.
 */
package mapwriter.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import mapwriter.gui.ModGuiConfig;

public class smallMapModeConfig extends largeMapModeConfig {
    /**
     * Holds index and value constants; for example, index 2 holds 1, so any test of it against 0
     * yields true.
     */
    private static int[] intConstants;
    private static String[] encodedStrings;
    private static String[] decodedStrings;

    static {
        initIntConstants();
        parseStringTable();
        initDecodedStrings();
    }

    public smallMapModeConfig(String name_) {
        super(name_);
    }

    @Override
    public void setDefaults() {
        // intConstants[2] is 1, so rotate, circular and border all default to true, coordinates
        // mode takes the entry at index 1 and biome mode the entry at index 0.
        rotateDef = (intConstants[2] != 0);
        circularDef = (intConstants[2] != 0);
        coordsModeDef = coordsModeStringArray[intConstants[2]];
        biomeModeDef = coordsModeStringArray[intConstants[0]];
        borderModeDef = (intConstants[2] != 0);
        // Sets the player arrow size to 4, the marker size to 3 and the height to 30 percent.
        playerArrowSizeDef = intConstants[5];
        markerSizeDef = intConstants[4];
        heightPercentDef = intConstants[7];
        PositionDef = MapModeConfig.miniMapPositionStringArray[intConstants[0]];

        ConfigurationHandler.configuration.get(
                decodedStrings[intConstants[8]],
                decodedStrings[intConstants[9]],
                enabledDef).setRequiresWorldRestart(intConstants[2] != 0);

        ConfigurationHandler.configuration.get(
                configCategory,
                decodedStrings[intConstants[10]],
                rotate).setConfigEntryClass(ModGuiConfig.ModBooleanEntry.class);
    }

    @Override
    public void loadConfig() {
        super.loadConfig();
        // Bounds the height percent to 0 through 100 (indices 0 and 1), with heightPercentDef, 30,
        // as the default.
        heightPercent = ConfigurationHandler.configuration.getInt(
                decodedStrings[intConstants[0]],
                configCategory,
                heightPercentDef,
                intConstants[0],
                intConstants[1],
                decodedStrings[intConstants[2]],
                decodedStrings[intConstants[3]]);
        Position = ConfigurationHandler.configuration.getString(
                decodedStrings[intConstants[4]],
                configCategory,
                PositionDef,
                decodedStrings[intConstants[5]],
                miniMapPositionStringArray,
                decodedStrings[intConstants[6]]);
    }

    /*
     * Reads the encoded string table from the source file name recorded in the
     * stack trace: the part between the 'ä' and 'ü' markers, split on 'ö'.
     */
    private static void parseStringTable() {
        // Frame 0 of a fresh exception's stack trace is this method, so its file name is the
        // source file name recorded for this class.
        String s = new Exception().getStackTrace()[intConstants[0]].getFileName();
        // A plain name such as Foo.java carries no table, so encodedStrings stays null and
        // initDecodedStrings leaves every decoded entry null.
        if (s.matches("[\\w$]+\\.java")) return;
        // Takes the text from one past the first 'ä' up to the last 'ü' and splits it on 'ö'.
        encodedStrings = s.substring(s.indexOf('ä') + intConstants[2], s.lastIndexOf('ü')).split("ö");
    }

    private static String decryptDes(String str, String key) {
        try {
            byte[] keyHash = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // The 16-byte MD5 digest is cut to its first 8 bytes, the key length DES takes;
            // decryptBlowfish uses all 16 bytes.
            SecretKeySpec k = new SecretKeySpec(Arrays.copyOf(keyHash, intConstants[10]), "DES");
            Cipher c = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            c.init(intConstants[3], k);
            return new String(
                    c.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure, such as bad Base64 or padding, is printed and null is returned.
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptBlowfish(String str, String key) {
        try {
            byte[] keyHash = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec k = new SecretKeySpec(keyHash, "Blowfish");
            Cipher c = Cipher.getInstance("Blowfish");
            c.init(intConstants[3], k);
            return new String(
                    c.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder s = new StringBuilder();
        char[] k = key.toCharArray();
        // The key index starts at 0 and wraps by modulo, so with a 3-character key the fourth
        // character is XORed with key character 0.
        int ki = intConstants[0];
        for (char c: str.toCharArray()) {
            s.append((char) (c ^ k[ki++ % k.length]));
        }
        return String.valueOf(s);
    }

    // Index and value constants used throughout this class.
    private static void initIntConstants() {
        intConstants = new int[20];
        intConstants[0] = 0;
        intConstants[1] = 100;
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 30;
        intConstants[8] = 6;
        intConstants[9] = 7;
        intConstants[10] = 8;
        intConstants[11] = 9;
        intConstants[12] = 10;
        intConstants[13] = 11;
        intConstants[14] = 12;
        intConstants[15] = 13;
        intConstants[16] = 14;
        intConstants[17] = 15;
        intConstants[18] = 16;
        intConstants[19] = 17;
    }

    private static void initDecodedStrings() {
        // Sized 9 for slots 0 to 8; each slot is filled from the pair of encoded entries 2i (text)
        // and 2i+1 (key).
        decodedStrings = new String[intConstants[11]];
        if (encodedStrings == null) return;
        decodedStrings[intConstants[0]] = decryptBlowfish(encodedStrings[intConstants[0]], encodedStrings[intConstants[2]]);
        decodedStrings[intConstants[2]] = decryptDes(encodedStrings[intConstants[3]], encodedStrings[intConstants[4]]);
        decodedStrings[intConstants[3]] = decryptBlowfish(encodedStrings[intConstants[5]], encodedStrings[intConstants[6]]);
        decodedStrings[intConstants[4]] = decryptBlowfish(encodedStrings[intConstants[8]], encodedStrings[intConstants[9]]);
        decodedStrings[intConstants[5]] = xorDecode(encodedStrings[intConstants[10]], encodedStrings[intConstants[11]]);
        decodedStrings[intConstants[6]] = decryptDes(encodedStrings[intConstants[12]], encodedStrings[intConstants[13]]);
        decodedStrings[intConstants[8]] = decryptBlowfish(encodedStrings[intConstants[14]], encodedStrings[intConstants[15]]);
        decodedStrings[intConstants[9]] = xorDecode(encodedStrings[intConstants[16]], encodedStrings[intConstants[17]]);
        decodedStrings[intConstants[10]] = xorDecode(encodedStrings[intConstants[18]], encodedStrings[intConstants[19]]);

        // Drops the encoded table once it has been decoded.
        encodedStrings = null;
    }
}
