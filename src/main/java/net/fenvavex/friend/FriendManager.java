/*
 * Keeps an ordered, mutable list of Friend entries and supports lookup, adding and removal by
 * name, by UUID, or by both. The constructor seeds eleven entries from a static name table. A
 * static block fills that table in a fixed order: it builds indexConstants, splits a stack-trace
 * file name into encodedParts, and then decodes pairs of parts. The decoding uses three routines:
 * Base64 with XOR, a digest-keyed cipher, and DES. The constructor therefore depends on that
 * static order, and an entry gets null values when no parts were found or a decode failed. All
 * comparisons use Objects.equals, so a null name or UUID matches a null argument.
 */
package net.fenvavex.friend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FriendManager {
    /**
     * Ciphertext and key parts, consumed in pairs by initDecodedNames and then set to null.
     */
    private static String[] encodedParts;
    /**
     * Order is insertion order; the getFriend overloads and both removeFriend overloads return or
     * remove the first match.
     */
    private ArrayList<Friend> friends;
    /**
     * Name and UUID values for the seeded entries; even slots hold names and odd slots hold UUIDs,
     * as the constructor reads them.
     */
    private static String[] decodedNames;
    /**
     * Every array index and cipher mode in this class is read from here, so it is filled first.
     */
    private static int[] indexConstants;

    static {
        initIndexConstants();
        initEncodedParts();
        initDecodedNames();
    }

    public ArrayList<Friend> getFriends() {
        return friends;
    }

    /**
     * Slots 1 to 3 are the lengths of one-, two- and three-space strings; the rest come from fixed
     * XOR expressions.
     */
    private static void initIndexConstants() {
        indexConstants = new int[24];
        indexConstants[0] = (0x47 ^ 0x4e) & ~(0xae ^ 0xa7);
        indexConstants[1] = " ".length();
        indexConstants[2] = "  ".length();
        indexConstants[3] = "   ".length();
        indexConstants[4] = 15 + 72 - 3 + 46 ^ 112 + 130 - 182 + 74;
        indexConstants[5] = 8 ^ 0xd;
        indexConstants[6] = 0x51 ^ 0x77 ^ (0x23 ^ 3);
        indexConstants[7] = 0x7b ^ 0x47 ^ (0 ^ 0x3b);
        indexConstants[8] = 0x17 ^ 0x1f;
        indexConstants[9] = 27 + 111 - 92 + 161 ^ 92 + 115 - 69 + 60;
        indexConstants[10] = 0x51 ^ 0x5b;
        indexConstants[11] = 0x1d ^ 0x16;
        indexConstants[12] = 70 + 81 - 135 + 138 ^ 91 + 6 - 79 + 132;
        indexConstants[13] = 0x15 ^ 0x18;
        indexConstants[14] = 102 + 69 - 6 + 20 ^ 101 + 153 - 123 + 52;
        indexConstants[15] = 0x59 ^ 0x22 ^ (0x3b ^ 0x4f);
        indexConstants[16] = 0x3a ^ 0x2a;
        indexConstants[17] = 0xa0 ^ 0xc2 ^ (0x52 ^ 0x21);
        indexConstants[18] = 113 + 153 - 145 + 67 ^ 161 + 118 - 112 + 7;
        indexConstants[19] = 5 ^ 0x16;
        indexConstants[20] = 5 ^ 0x11;
        indexConstants[21] = 0x3d ^ 0x28;
        indexConstants[22] = 0xd2 ^ 0xc4;
        indexConstants[23] = 105 + 95 - 172 + 132 ^ 97 + 158 - 122 + 50;
    }

    /**
     * The Friend is built before the duplicate check, so it is thrown away when a match exists.
     * Because indexConstants[1] is one, the method returns true after adding.
     */
    public boolean addFriend(String uuid, String name) {
        Friend newFriend = new Friend(name, uuid);
        // The lookup becomes 1 or 0, and isZero is true only when no entry matches both the name
        // and the UUID.
        if (isZero(getFriend(name, uuid) != null ? 1 : 0)) {
            this.friends.add(newFriend);
            return indexConstants[1] != 0;
        } else {
            return indexConstants[0] != 0;
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initDecodedNames() {
        // Allocated even when no parts were found, so the constructor reads null slots instead of
        // failing on a null array.
        decodedNames = new String[indexConstants[22]];
        if (encodedParts == null) return;
        // Each decoded slot takes a ciphertext part followed by its key part, in indexConstants
        // order.
        decodedNames[indexConstants[0]] = decodeXor(encodedParts[indexConstants[0]], encodedParts[indexConstants[1]]);
        decodedNames[indexConstants[1]] = decodeXor(encodedParts[indexConstants[2]], encodedParts[indexConstants[3]]);
        decodedNames[indexConstants[2]] = decodeXor(encodedParts[indexConstants[4]], encodedParts[indexConstants[5]]);
        decodedNames[indexConstants[3]] = decodeXor(encodedParts[indexConstants[6]], encodedParts[indexConstants[7]]);
        decodedNames[indexConstants[4]] = decryptWithDefaultCipher(encodedParts[indexConstants[8]], encodedParts[indexConstants[9]]);
        decodedNames[indexConstants[5]] = decodeXor(encodedParts[indexConstants[10]], encodedParts[indexConstants[11]]);
        decodedNames[indexConstants[6]] = decryptWithDefaultCipher(encodedParts[indexConstants[12]], encodedParts[indexConstants[13]]);
        decodedNames[indexConstants[7]] = decryptDes(encodedParts[indexConstants[14]], encodedParts[indexConstants[15]]);
        decodedNames[indexConstants[8]] = decryptDes(encodedParts[indexConstants[16]], encodedParts[indexConstants[17]]);
        decodedNames[indexConstants[9]] = decryptWithDefaultCipher(encodedParts[indexConstants[18]], encodedParts[indexConstants[19]]);
        decodedNames[indexConstants[10]] = decryptDes(encodedParts[indexConstants[20]], encodedParts[indexConstants[21]]);
        decodedNames[indexConstants[11]] = decryptWithDefaultCipher(encodedParts[indexConstants[22]], encodedParts[indexConstants[23]]);
        decodedNames[indexConstants[12]] = decryptDes("", "");
        decodedNames[indexConstants[13]] = decryptDes("", "");
        decodedNames[indexConstants[14]] = decryptWithDefaultCipher("", "");
        decodedNames[indexConstants[15]] = decodeXor("", "");
        decodedNames[indexConstants[16]] = decryptWithDefaultCipher("", "");
        decodedNames[indexConstants[17]] = decryptWithDefaultCipher("", "");
        decodedNames[indexConstants[18]] = decryptWithDefaultCipher("", "");
        decodedNames[indexConstants[19]] = decodeXor("", "");
        decodedNames[indexConstants[20]] = decryptWithDefaultCipher("", "");
        decodedNames[indexConstants[21]] = decryptWithDefaultCipher("", "");
        // Cleared so the raw parts are not kept after decoding.
        encodedParts = null;
    }

    /**
     * Removes only the first entry whose name matches, then returns. Null list elements are
     * skipped, and nothing happens when there is no match.
     */
    public void removeFriend(String name) {
        int i = indexConstants[0];
        while (isLessThan(i, this.friends.size())) {
            if (isNotNull(this.friends.get(i))) {
                Friend friend = this.friends.get(i);
                if (isSame(friend.getName(), name)) {
                    this.friends.remove(friend);
                    return;
                }
            }
            ++i;
        }
    }

    private static void initEncodedParts() {
        // Reads the file name from a stack frame of a fresh exception; a plain identifier plus
        // ".java" leaves encodedParts null.
        String fileName = new Exception().getStackTrace()[indexConstants[0]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        encodedParts = fileName.substring(fileName.indexOf("") + indexConstants[1], fileName.lastIndexOf("")).split("");
    }

    /**
     * Matching uses the UUID only, and at most one entry is removed.
     */
    public void removeFriend(String uuid, String name) {
        int i = indexConstants[0];
        while (isLessThan(i, this.friends.size())) {
            if (isNotNull(this.friends.get(i))) {
                Friend friend = this.friends.get(i);
                if (isSame(friend.getUUID(), uuid)) {
                    this.friends.remove(friend);
                    return;
                }
            }
            ++i;
        }
    }

    /**
     * Each add pairs slot 2k as the name with slot 2k+1 as the UUID, for k from 0 to 10. Note that
     * Friend's constructor takes the name first.
     */
    public FriendManager() {
        this.friends = new ArrayList<>();
        this.friends.add(new Friend(decodedNames[indexConstants[0]], decodedNames[indexConstants[1]]));
        this.friends.add(new Friend(decodedNames[indexConstants[2]], decodedNames[indexConstants[3]]));
        this.friends.add(new Friend(decodedNames[indexConstants[4]], decodedNames[indexConstants[5]]));
        this.friends.add(new Friend(decodedNames[indexConstants[6]], decodedNames[indexConstants[7]]));
        this.friends.add(new Friend(decodedNames[indexConstants[8]], decodedNames[indexConstants[9]]));
        this.friends.add(new Friend(decodedNames[indexConstants[10]], decodedNames[indexConstants[11]]));
        this.friends.add(new Friend(decodedNames[indexConstants[12]], decodedNames[indexConstants[13]]));
        this.friends.add(new Friend(decodedNames[indexConstants[14]], decodedNames[indexConstants[15]]));
        this.friends.add(new Friend(decodedNames[indexConstants[16]], decodedNames[indexConstants[17]]));
        this.friends.add(new Friend(decodedNames[indexConstants[18]], decodedNames[indexConstants[19]]));
        this.friends.add(new Friend(decodedNames[indexConstants[20]], decodedNames[indexConstants[21]]));
    }

    private static boolean isSame(Object first, Object second) {
        return Objects.equals(first, second);
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Returns the first entry whose UUID and name both match, or null when none does.
     */
    public Friend getFriend(String name, String uuid) {
        Iterator<Friend> iterator = this.friends.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Friend friend = iterator.next();
            if (isSame(friend.getUUID(), uuid) && isSame(friend.getName(), name)) {
                return friend;
            }
        }
        return null;
    }

    /**
     * Hashes the key, uses the digest as the key material and decrypts Base64 input in the mode
     * given by indexConstants[2]. Any exception prints its trace and returns null.
     */
    private static String decryptWithDefaultCipher(String ciphertext, String key) {
        try {
            SecretKeySpec secretKeySpec;
            MessageDigest keyHasher = MessageDigest.getInstance("");
            secretKeySpec = new SecretKeySpec(keyHasher.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(indexConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String ciphertext, String key) {
        try {
            SecretKeySpec secretKeySpec;
            MessageDigest keyHasher = MessageDigest.getInstance("");
            // The digest is truncated to indexConstants[8] bytes with Arrays.copyOf before
            // becoming the DES key.
            secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyHasher.digest(key.getBytes(StandardCharsets.UTF_8)), indexConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(indexConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Matches by name alone, so among duplicate names the earlier entry wins.
     */
    public Friend getFriend(String name) {
        Iterator<Friend> iterator = this.friends.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Friend friend = iterator.next();
            if (isSame(friend.getName(), name)) {
                return friend;
            }
        }
        return null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * The input is Base64-decoded as UTF-8, then each char is XORed with the key char at the same
     * position modulo the key length. For example, with key "ab" the positions 0, 1 and 2 use 'a',
     * 'b' and 'a'. 'A' (0x41) XOR 'a' (0x61) gives a space (0x20).
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int idx = indexConstants[0];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int position = indexConstants[0];
        while (isLessThan(position, length)) {
            char current = encodedChars[position];
            // An empty key with non-empty input makes the modulo throw ArithmeticException.
            decoded.append((char)(current ^ keyChars[idx % keyChars.length]));
            ++idx;
            ++position;
        }
        return String.valueOf(decoded);
    }
}
