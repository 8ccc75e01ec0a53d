/*
 * Keeps a per-name cache of player configurations and fetches missing ones in the background. The
 * first lookup for a name stores an empty placeholder and starts a FileDownloadThread whose URL is
 * a decoded prefix, the name and a decoded suffix. The attached PlayerConfigurationReceiver later
 * replaces the placeholder through setPlayerConfiguration. Rendering looks the configuration up on
 * every call and delegates to it. The map is created lazily, and the only callers of its accessor
 * are the two synchronized methods, so the download thread and callers of getPlayerConfiguration
 * take turns on it.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ModelBiped;
import unnamed.AbstractClientPlayer;

public class PlayerConfigurations
{
    private static Map mapConfigurations;
    private static String[] decodedStrings;
    private static String[] fileNameParts;
    private static int[] intConstants;

    static {
        initIntConstants();
        initFileNameParts();
        initDecodedStrings();
        // This runs after the decoding steps, and the map itself is built on first use by
        // getMapConfigurations.
        mapConfigurations = null;
    }

    public static synchronized void setPlayerConfiguration(String name, PlayerConfiguration playerConfiguration) {
        // Overwrites the placeholder put in by getPlayerConfiguration, or adds a new entry if none
        // exists.
        getMapConfigurations().put(name, playerConfiguration);
    }

    // The encoded string table is stored in this class's source file name
    private static void initFileNameParts() {
        String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        fileNameParts = fileName.substring(fileName.indexOf("\u00e4") + intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");

    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    public static synchronized PlayerConfiguration getPlayerConfiguration(AbstractClientPlayer player) {
        String s = player.getNameClear();
        // A player without a clear name gets no configuration and triggers no download.
        if (isNull(s))
        {
            return null;
        }
        else
        {
            PlayerConfiguration playerconfiguration = (PlayerConfiguration)getMapConfigurations().get(s);

            if (isNull(playerconfiguration))
            {
                // The placeholder is stored before the download starts, so later calls for the
                // same name find it and start no second thread. Until the receiver replaces it,
                // callers get this empty object.
                playerconfiguration = new PlayerConfiguration();
                getMapConfigurations().put(s, playerconfiguration);
                PlayerConfigurationReceiver playerconfigurationreceiver = new PlayerConfigurationReceiver(s);
                // The URL is decoded string 0, then the player name, then decoded string 1.
                String s1 = new StringBuilder().append(decodedStrings[intConstants[0]]).append(s).append(decodedStrings[intConstants[1]]).toString();
                FileDownloadThread filedownloadthread = new FileDownloadThread(s1, playerconfigurationreceiver);
                filedownloadthread.start();
            }

            return playerconfiguration;
        }
    }

    public static void renderPlayerItems(ModelBiped model, AbstractClientPlayer player, float scale, float partialTicks) {
        PlayerConfiguration playerconfiguration = getPlayerConfiguration(player);
        // The configuration is null only when the player's clear name was null.
        if (isNotNull(playerconfiguration)) {
            playerconfiguration.renderPlayerItems(model, player, scale, partialTicks);
        }
    }

    // DES-decrypts Base64 text with a key taken from the first 8 bytes of the key's MD5 digest
    private static String desDecrypt(String encryptedText, String key) {
        try {
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher desCipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE, and the key length intConstants[4] works out to 186 ^
            // 178, which is 8.
            desCipher.init(intConstants[2], desKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = desCipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        // This is 0x27 & ~0x27, which is 0; the remaining entries are 1, 2, 3 and 8.
        intConstants[0] = (0x1D ^ 0x3A) & ~(0x93 ^ 0xB4);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 158 + 110 - 236 + 154 ^ 52 + 13 - -102 + 11;
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[intConstants[2]];
        // Without parts, both slots stay null.
        if (fileNameParts == null) return;
        // Parts 0/1 give the URL prefix and parts 2/3 the suffix, both decrypted the same way.
        decodedStrings[intConstants[0]] = desDecrypt(fileNameParts[intConstants[0]], fileNameParts[intConstants[1]]);
        decodedStrings[intConstants[1]] = desDecrypt(fileNameParts[intConstants[2]], fileNameParts[intConstants[3]]);
        fileNameParts = null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * This method is not synchronized itself, and only the synchronized methods call it.
     */
    private static Map getMapConfigurations() {
        if (isNull(mapConfigurations))
        {
            mapConfigurations = new HashMap();
        }

        return mapConfigurations;
    }
}
