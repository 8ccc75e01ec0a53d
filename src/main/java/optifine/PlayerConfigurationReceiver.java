/*
 * Turns a downloaded byte payload into one player's configuration. The constructor records whose
 * configuration it is. The download callback decodes the bytes as text, parses them as JSON, hands
 * the tree to PlayerConfigurationParser and stores any result through PlayerConfigurations. The
 * static block must first build the constants table, then the file-name parts, then the decoded
 * strings, because each step reads what the one before it filled in. A failure while decoding or
 * parsing is only logged through Config.dbg, with the URL and the exception's class and message.
 */
package optifine;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PlayerConfigurationReceiver implements IFileDownloadListener
{
    /**
     * Used both to build the parser and as the key under which the parsed result is stored.
     */
    private String player = null;
    private static int[] intConstants;
    private static String[] decodedStrings;
    private static String[] fileNameParts;

    static {
        initIntConstants();
        initFileNameParts();
        initDecodedStrings();
    }

    private static void initIntConstants() {
        // The entries work out to the values 0 through 8, each equal to its index. Index 0 is 70 &
        // ~70, which is 0, and index 8 is 150 ^ 158, which is 8.
        intConstants = new int[9];
        intConstants[0] = (69 + 118 - 52 + 58 ^ 125 + 99 - 180 + 91) & (0xCA ^ 0x90 ^ (0x58 ^ 0x44) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x59 ^ 0x5D;
        intConstants[5] = 129 + 75 - 194 + 166 ^ 71 + 147 - 70 + 33;
        intConstants[6] = 5 ^ 3;
        intConstants[7] = 122 + 100 - 113 + 61 ^ 78 + 32 - 18 + 81;
        intConstants[8] = 110 + 66 - 131 + 105 ^ 70 + 96 - 79 + 71;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    // The encoded string table is stored in this class's source file name
    private static void initFileNameParts() {
        // Stack frame 0 is this method itself, so this reads the file name recorded for this
        // class.
        String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        // A plain identifier-style name carries no table, so fileNameParts stays null and every
        // decoded string later stays null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // The table sits between the first "ä" and the last "ü", with its entries separated by
        // "ö". Eight entries, numbered 0 to 7, are read later.
        fileNameParts = fileName.substring(fileName.indexOf("\u00e4") + intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");

    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String inputString, String key) {
        inputString = new String(Base64.getDecoder().decode(inputString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] inputStringArray = inputString.toCharArray();
        int length = inputStringArray.length;
        for (int i = intConstants[0]; isLessThan(i, length); i++)  {
            char c = inputStringArray[i];
            // The key repeats, so with a 3-character key, input character 4 is XORed with key
            // character 1 (4 % 3).
            decodedString.append((char)(c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }
        return String.valueOf(decodedString);
    }

    // DES-decrypts Base64 text with a key taken from the first 8 bytes of the key's MD5 digest
    private static String desDecrypt(String encryptedText, String key) {
        try {
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher desCipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            desCipher.init(intConstants[2], desKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = desCipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller stores null in its decoded slot.
            return null;
        }
    }

    public PlayerConfigurationReceiver(String player) {
        this.player = player;
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[intConstants[4]];
        // Without file-name parts, all four slots stay null.
        if (fileNameParts == null) return;
        // Parts are read in pairs of (encoded text, key): pair 0/1 goes through DES, and pairs
        // 2/3, 4/5 and 6/7 go through XOR.
        decodedStrings[intConstants[0]] = desDecrypt(fileNameParts[intConstants[0]], fileNameParts[intConstants[1]]);
        decodedStrings[intConstants[1]] = xorDecode(fileNameParts[intConstants[2]], fileNameParts[intConstants[3]]);
        decodedStrings[intConstants[2]] = xorDecode(fileNameParts[intConstants[4]], fileNameParts[intConstants[5]]);
        decodedStrings[intConstants[3]] = xorDecode(fileNameParts[intConstants[6]], fileNameParts[intConstants[7]]);
        // The parts are dropped once decoded, and nothing reads them afterwards.
        fileNameParts = null;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    @Override
    public void fileDownloadFinished(String url, byte[] bytes, Throwable throwable) {
        // A null payload is ignored without logging, and the throwable argument is not consulted.
        if (isNotNull(bytes)) {
            try
            {
                // The first decoded string is used as the charset name for turning the bytes into
                // text.
                String s = new String(bytes, decodedStrings[intConstants[0]]);
                JsonParser jsonparser = new JsonParser();
                JsonElement jsonelement = jsonparser.parse(s);
                PlayerConfigurationParser playerconfigurationparser = new PlayerConfigurationParser(this.player);
                PlayerConfiguration playerconfiguration = playerconfigurationparser.parsePlayerConfiguration(jsonelement);

                if (isNotNull(playerconfiguration))
                {
                    // intConstants[1] is 1, so this marks the configuration initialized before it
                    // replaces the placeholder in the shared map.
                    playerconfiguration.setInitialized(intConstants[1] != 0);
                    PlayerConfigurations.setPlayerConfiguration(this.player, playerconfiguration);
                }
            }
            catch (Exception exception)
            {
                // The message interleaves decoded strings 1 to 3 with the URL, the exception class
                // name and the exception message.
                Config.dbg(new StringBuilder().append(decodedStrings[intConstants[1]]).append(url).append(decodedStrings[intConstants[2]]).append(exception.getClass().getName()).append(decodedStrings[intConstants[3]]).append(exception.getMessage()).toString());
                return;
            }
        }
    }
}
