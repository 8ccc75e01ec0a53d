/*
 * Holds one friend entry: a name, a UUID, a "playing" text, a favorite flag, a pending-request
 * flag and a FriendState. A static block fills a small shared string table once per class load, in
 * a fixed order. The integer table comes first, because the other two steps index through it. Next
 * come the encoded parts taken from a stack-trace file name, and then the decrypted strings. The
 * constructor and getAvatar read that table, so its slots set the starting playing text and the
 * avatar location.
 */
package net.fenvavex.friend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ResourceLocation;

public class Friend {
    private boolean isFavorite;
    /**
     * Parts read by initStringTable and consumed by initDecodedStrings, which sets this back to
     * null.
     */
    private static String[] encodedStrings;
    private FriendState friendState;
    private String name;
    private String playing;
    /**
     * Slots stay null when decoding was skipped or a decryption failed.
     */
    private static String[] decodedStrings;
    private String uuid;
    private boolean isPendingRequest;
    /**
     * Every index and cipher mode in this class is looked up here, so this must be filled before
     * anything else runs.
     */
    private static int[] intConstants;

    static {
        // Order matters: the later two steps read intConstants, and initDecodedStrings needs
        // encodedStrings already set.
        initIntConstants();
        initStringTable();
        initDecodedStrings();
    }

    public Friend(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
        // The playing text starts as a shared table entry, so it is null when that table was not
        // filled.
        this.playing = decodedStrings[intConstants[0]];
        // intConstants[1] is the length of a one-character string, so this flag starts true.
        this.isPendingRequest = intConstants[1] != 0;
        this.friendState = FriendState.ONLINE;
    }

    public void setPlaying(String playing) {
        this.playing = playing;
    }

    private static void initStringTable() {
        // Takes the source file name recorded in a stack frame of a fresh exception, choosing the
        // frame by intConstants[0].
        String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        // When the name is a plain identifier plus ".java", encodedStrings stays null and every
        // decoded slot is left null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        encodedStrings = fileName.substring(fileName.indexOf("") + intConstants[1], fileName.lastIndexOf("")).split("");
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = (0x41 ^ 0x68) & ~(0x6a ^ 0x43);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 14 + 79 - 66 + 110 ^ 22 + 51 - -4 + 52;
    }

    /**
     * Hashes the key with a MessageDigest, uses the digest as a Blowfish key, then Base64-decodes
     * and decrypts the text as UTF-8. intConstants[2] is a two-character length, which Cipher
     * takes as DECRYPT_MODE.
     */
    private static String decryptBlowfish(String ciphertext, String key) {
        try {
            MessageDigest keyHasher = MessageDigest.getInstance("");
            SecretKeySpec keySpec = new SecretKeySpec(keyHasher.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A failure prints its trace and yields null, so one bad entry leaves a null slot
            // instead of stopping class loading.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String ciphertext, String key) {
        try {
            MessageDigest keyHasher = MessageDigest.getInstance("");
            // Unlike decryptBlowfish, the digest is cut with Arrays.copyOf to intConstants[4]
            // bytes before becoming the DES key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyHasher.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public FriendState getState() {
        return this.friendState;
    }

    public void setFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    /**
     * A new ResourceLocation is built on every call from the shared table's second slot.
     */
    public ResourceLocation getAvatar() {
        return new ResourceLocation(decodedStrings[intConstants[1]]);
    }

    public boolean isFavorite() {
        return this.isFavorite;
    }

    /**
     * setOnline, setBusy and setOffline each store one fixed FriendState, as setState would.
     */
    public void setOnline() {
        this.friendState = FriendState.ONLINE;
    }

    public void setState(FriendState friendState) {
        this.friendState = friendState;
    }

    public void setBusy() {
        this.friendState = FriendState.BUSY;
    }

    public String getPlaying() {
        return this.playing;
    }

    private static void initDecodedStrings() {
        // The array is created even when no parts exist, so later lookups find null rather than
        // throwing.
        decodedStrings = new String[intConstants[2]];
        if (encodedStrings == null) return;
        // Each slot takes two consecutive parts: first the ciphertext, then its key.
        decodedStrings[intConstants[0]] = decryptBlowfish(encodedStrings[intConstants[0]], encodedStrings[intConstants[1]]);
        decodedStrings[intConstants[1]] = decryptDes(encodedStrings[intConstants[2]], encodedStrings[intConstants[3]]);
        // Dropped once used, so the raw parts are not kept after loading.
        encodedStrings = null;
    }

    public void setOffline() {
        this.friendState = FriendState.OFFLINE;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getUUID() {
        return this.uuid;
    }
}
