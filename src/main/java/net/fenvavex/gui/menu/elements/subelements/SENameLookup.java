/*
 * Provides a lookup box in a settings menu: the user clicks the box to start typing a name, and
 * Enter starts a background lookup whose results are posted to chat. All visible strings come from
 * encrypted parts sliced out of the class's recorded source file name. They are decrypted once: in
 * the static initializer for the widget, and in each lookup thread's instance initializer for the
 * lookup. Each integer used as an index, offset or colour comes from a table filled before those
 * decryptions. draw must run before mouseClicked, because it records the position that the click
 * test uses.
 */
package net.fenvavex.gui.menu.elements.subelements;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.fonts.NahrFont;
import net.fenvavex.gui.menu.SubElement;
import net.fenvavex.util.RenderUtil;

import unnamed.CharFilter;

public class SENameLookup extends SubElement {
	/**
	 * Encrypted text and key pieces split from the file name, read in (text, key) pairs and set to
	 * null once decoded.
	 */
	private static String[] cipherParts;
    /**
     * Six decoded strings: the initial text, the label, the text prefix and the texts shown after
     * a click or a submit.
     */
    private static String[] decodedStrings6;
    /**
     * Small integers used as array indices, pixel offsets, colours and cipher parameters, filled
     * by initConstants.
     */
    private static int[] constants;

    // Constants first, then the encrypted parts taken from the source file name, then the decoded strings.
    static {
        // Both later steps index through constants, so running them before initConstants would
        // fail on a null array.
        initConstants();
        initCipherParts();
        initDecodedStrings4();
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isGreaterThan(int i, int i1) {
        return i > i1;
    }

    /**
     * Base64-decodes the text and decrypts it with a key derived from the digest of the key
     * string; any failure prints the stack trace and yields null.
     */
    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text, then XORs each character with the key characters in turn, wrapping
     * round the key.
     */
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : encoded.toCharArray()) {
            // With a three-character key, the fourth character uses keyChars[3 % 3], the first key
            // character again.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    /**
     * Like decryptAes, but with an 8-byte DES key; failures also print and return null.
     */
    private static String decryptDes8(String encoded, String key) {
        try {
            // constants[21] is 8, so only the first eight digest bytes form the key, the length a
            // DES key spec takes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[21]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Allocates six slots (constants[19] is 6); without parts every slot stays null, which also
     * makes the initial text field null.
     */
    private static void initDecodedStrings4() {
        decodedStrings6 = new String[constants[19]];
        if (cipherParts == null) return;
        // Each entry decrypts part 2k with part 2k+1 as its key, k running from 0 to 5 across
        // these six lines.
        decodedStrings6[constants[0]] = decryptDes8(cipherParts[constants[0]], cipherParts[constants[2]]);
        decodedStrings6[constants[2]] = decryptAes(cipherParts[constants[3]], cipherParts[constants[6]]);
        decodedStrings6[constants[3]] = decryptDes8(cipherParts[constants[15]], cipherParts[constants[18]]);
        decodedStrings6[constants[6]] = decryptDes8(cipherParts[constants[19]], cipherParts[constants[20]]);
        decodedStrings6[constants[15]] = decryptAes(cipherParts[constants[21]], cipherParts[constants[22]]);
        decodedStrings6[constants[18]] = decryptXor(cipherParts[constants[5]], cipherParts[constants[10]]);
        // The parts are dropped after one use, so this runs only once per class load.
        cipherParts = null;
    }

    /**
     * Worked values include [0]=0, [1]=12, [2]=1, [3]=2, [4]=305, [5]=10, [6]=3, [7]=-1, [9]=210,
     * [10]=11, [16]=90, [17]=212 and [19]=6.
     */
    private static void initConstants() {
        constants = new int[23];
        // The left side is 92 and the right side is 221 ^ 129 ^ -1, which is ~92, so the AND gives
        // 0.
        constants[0] = (0x48 ^ 0x19 ^ (0x9b ^ 0x96)) & (23 + 41 - -142 + 15 ^ 2 + 68 - 26 + 85 ^ -" ".length());
        constants[1] = 0x3e ^ 0x32;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = ~0x2086 & 0x21b7;
        constants[5] = 0xa6 ^ 0x8c ^ (0x1d ^ 0x3d);
        constants[6] = "   ".length();
        constants[7] = -" ".length();
        constants[8] = -(-(~0xd09 & 0x2fab) & (~0 & 0x5d7fff));
        constants[9] = 178 + 192 - 205 + 32 + (78 + 81 - 24 + 8) - (~0x368c & 0x37af) + (62 + 121 - 101 + 79);
        constants[10] = 0x35 ^ 0x3e;
        constants[11] = -(-(~0x14f8 & 0x37fd) & (~0x862 & 0x60d46ffe));
        constants[12] = -(~0x121 & 0xd9d9ef);
        constants[13] = -(-(~0x4940 & 0x6969) & (~0x202 & 0xeddfefe));
        constants[14] = -(~0 & 0x60d9d8ce);
        constants[15] = 0x7f ^ 0x7b;
        constants[16] = 0xf2 ^ 0xa8;
        constants[17] = 55 + 99 - 151 + 209;
        constants[18] = 0x33 ^ 0x36;
        constants[19] = 0 + 103 - 96 + 153 ^ 124 + 17 - 39 + 64;
        constants[20] = 18 + 48 - -10 + 70 ^ 124 + 94 - 184 + 115;
        constants[21] = 0xb5 ^ 0x94 ^ (0x15 ^ 0x3c);
        constants[22] = 0x6e ^ 0x67;
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static void initCipherParts() {
        // Frame 0 is this method itself, so this reads the file name recorded for this class.
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // A name that is a plain identifier plus .java carries no parts, so cipherParts stays
        // null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Cuts the text between the two delimiter positions and splits it into the pieces indexed
        // by initDecodedStrings4.
        cipherParts = fileName.substring(fileName.indexOf("") + constants[2], fileName.lastIndexOf("")).split("");
    }

    /**
     * Starts with decoded string 0; it is replaced on the first click that turns typing on.
     */
    public String text = decodedStrings6[constants[0]];
    /**
     * constants[0] is 0, so typing starts false.
     */
    public boolean typing = constants[0] != 0;

    /**
     * Runs the lookup on a new thread, so the network reads do not block the caller; address is
     * captured as it was when the call was made.
     */
    public void lookUP(String address) {
        (new Thread() {
        	// These instance fields hide the outer static ones, so the thread decodes its own 32
        	// strings from its own 48-entry table.
        	private String[] cipherParts;
            private String[] decodedStrings;
            private int[] constants;

            @Override
            public void run() {
                try {
                    // The first request is a decoded URL prefix followed directly by the typed
                    // text.
                    URL url = new URL(String.valueOf(new StringBuilder().append(decodedStrings[constants[0]]).append(address)));
                    BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
                    String line = reader.readLine();
                    String uuid;
                    if (isNotNull(line)) {
                    	// Takes the first field of the reply line and applies two replacements to
                    	// get the id used by the second request.
                    	uuid = line.split(decodedStrings[constants[1]])[constants[0]].replace(decodedStrings[constants[2]], decodedStrings[constants[3]]);
                        uuid = uuid.replace(decodedStrings[constants[4]], decodedStrings[constants[5]]);
                    } else {
                    	// An empty reply falls back to decoded string 6.
                    	uuid = decodedStrings[constants[6]];
                    }
                    String noUUID = decodedStrings[constants[7]];
                    // When the id is the very object held in decoded string 7, message 8 is posted
                    // to chat.
                    if (isSame(uuid, noUUID)) {
                        Falcun.addChat(decodedStrings[constants[8]]);
                    }
                    if (isNotNull(uuid)) {
                        // The second request puts the id between decoded strings 9 and 10.
                        URL url2 = new URL(String.valueOf(new StringBuilder().append(decodedStrings[constants[9]]).append(uuid).append(decodedStrings[constants[10]])));
                        BufferedReader reader2 = new BufferedReader(new InputStreamReader(url2.openStream()));
                        String body = reader2.readLine();
                        // Only the first line of the reply is read, then split into entries on
                        // decoded string 11.
                        String[] lines = body.split(decodedStrings[constants[11]]);
                        int count = constants[0];
                        String[] ss = lines;
                        int length = ss.length;
                        int i = constants[0];
                        while (isLessThan(i, length)) {
                            String entry = ss[i];
                            // Six replacement passes in a fixed order, each one working on the
                            // output of the one before.
                            entry = entry.replace(decodedStrings[constants[12]], decodedStrings[constants[13]]);
                            entry = entry.replace(decodedStrings[constants[14]], decodedStrings[constants[15]]);
                            entry = entry.replace(decodedStrings[constants[16]], decodedStrings[constants[17]]);
                            entry = entry.replace(decodedStrings[constants[18]], decodedStrings[constants[19]]);
                            entry = entry.replace(decodedStrings[constants[20]], decodedStrings[constants[21]]);
                            entry = entry.replace(decodedStrings[constants[22]], decodedStrings[constants[23]]);
                            // Entries that contain decoded string 24 carry a second field that is
                            // read as epoch milliseconds.
                            if (isNonZero(entry.contains(decodedStrings[constants[24]]) ? 1 : 0)) {
                                String[] parts = entry.split(decodedStrings[constants[25]]);
                                // For an entry whose second field is 0, the output is field one,
                                // then string 26, then the instant 0 formatted with pattern 27,
                                // then string 28.
                                entry = String.valueOf(new StringBuilder().append(parts[constants[0]]).append(decodedStrings[constants[26]]).append(new SimpleDateFormat(decodedStrings[constants[27]]).format(new Date(Long.parseLong(parts[constants[1]])))).append(decodedStrings[constants[28]]));
                            }
                            // The first entry gets prefix 29 and every later one gets prefix 30,
                            // so the first line of the list can be set apart.
                            if (isZero(count)) {
                                Falcun.addChat(String.valueOf(new StringBuilder().append(decodedStrings[constants[29]]).append(entry)));
                            } else {
                                Falcun.addChat(String.valueOf(new StringBuilder().append(decodedStrings[constants[30]]).append(entry)));
                            }
                            count++;
                            i++;
                        }
                        if (-(0xe4 ^ 0xb5 ^ (0xe7 ^ 0xb2)) >= 0) {
                            return;
                        }
                    } else {
                        // A null id skips the second request and posts message 31 instead.
                        Falcun.addChat(decodedStrings[constants[31]]);
                    }
                } catch (Exception e) {
                    return;
                }
            }

            private boolean isZero(int i) {
                return i == 0;
            }

            private boolean isNotNull(Object o) {
                return o != null;
            }

            // Same scheme as the outer decryptAes, but it reads this thread's table, where
            // constants[2] is 2, the decrypt mode.
            private String decryptAes(String encoded, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(constants[2], keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            private boolean isSame(Object o, Object o1) {
                return o == o1;
            }

            private boolean isNonZero(int i) {
                return i != 0;
            }

            // Same cycling XOR as the outer version: position n uses key character n modulo the
            // key length.
            private String decryptXor(String encoded, String key) {
                encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int keyIndex = constants[0];
                for (char c : encoded.toCharArray()) {
                    result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
                    keyIndex++;
                }
                return String.valueOf(result);
            }

            // DES variant; constants[8] is 8 here, so the key is again the first eight digest
            // bytes.
            private String decryptDes(String encoded, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(constants[2], keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // constants[32] is 32, giving slots 0 to 31; slots 0 to 23 come from part pairs (2k,
            // 2k+1).
            private void initDecodedStrings() {
                decodedStrings = new String[constants[32]];
                if (cipherParts == null) return;
                decodedStrings[constants[0]] = decryptAes(cipherParts[constants[0]], cipherParts[constants[1]]);
                decodedStrings[constants[1]] = decryptAes(cipherParts[constants[2]], cipherParts[constants[3]]);
                decodedStrings[constants[2]] = decryptAes(cipherParts[constants[4]], cipherParts[constants[5]]);
                decodedStrings[constants[3]] = decryptDes(cipherParts[constants[6]], cipherParts[constants[7]]);
                decodedStrings[constants[4]] = decryptDes(cipherParts[constants[8]], cipherParts[constants[9]]);
                decodedStrings[constants[5]] = decryptDes(cipherParts[constants[10]], cipherParts[constants[11]]);
                decodedStrings[constants[6]] = decryptXor(cipherParts[constants[12]], cipherParts[constants[13]]);
                decodedStrings[constants[7]] = decryptXor(cipherParts[constants[14]], cipherParts[constants[15]]);
                decodedStrings[constants[8]] = decryptDes(cipherParts[constants[16]], cipherParts[constants[17]]);
                decodedStrings[constants[9]] = decryptAes(cipherParts[constants[18]], cipherParts[constants[19]]);
                decodedStrings[constants[10]] = decryptXor(cipherParts[constants[20]], cipherParts[constants[21]]);
                decodedStrings[constants[11]] = decryptAes(cipherParts[constants[22]], cipherParts[constants[23]]);
                decodedStrings[constants[12]] = decryptAes(cipherParts[constants[24]], cipherParts[constants[25]]);
                decodedStrings[constants[13]] = decryptXor(cipherParts[constants[26]], cipherParts[constants[27]]);
                decodedStrings[constants[14]] = decryptXor(cipherParts[constants[28]], cipherParts[constants[29]]);
                decodedStrings[constants[15]] = decryptDes(cipherParts[constants[30]], cipherParts[constants[31]]);
                decodedStrings[constants[16]] = decryptAes(cipherParts[constants[32]], cipherParts[constants[33]]);
                decodedStrings[constants[17]] = decryptAes(cipherParts[constants[34]], cipherParts[constants[35]]);
                decodedStrings[constants[18]] = decryptXor(cipherParts[constants[36]], cipherParts[constants[37]]);
                decodedStrings[constants[19]] = decryptXor(cipherParts[constants[38]], cipherParts[constants[39]]);
                decodedStrings[constants[20]] = decryptXor(cipherParts[constants[40]], cipherParts[constants[41]]);
                decodedStrings[constants[21]] = decryptAes(cipherParts[constants[42]], cipherParts[constants[43]]);
                decodedStrings[constants[22]] = decryptAes(cipherParts[constants[44]], cipherParts[constants[45]]);
                decodedStrings[constants[23]] = decryptXor(cipherParts[constants[46]], cipherParts[constants[47]]);
                decodedStrings[constants[24]] = decryptAes("", "");
                decodedStrings[constants[25]] = decryptDes("", "");
                decodedStrings[constants[26]] = decryptDes("", "");
                decodedStrings[constants[27]] = decryptXor("", "");
                decodedStrings[constants[28]] = decryptDes("", "");
                decodedStrings[constants[29]] = decryptXor("", "");
                decodedStrings[constants[30]] = decryptAes("", "");
                decodedStrings[constants[31]] = decryptAes("", "");
                // The parts are released after decoding, because run() needs only decodedStrings.
                cipherParts = null;
            }

            private boolean isLessThan(int i, int i1) {
                return i < i1;
            }

            // Frame 0 is this method inside the anonymous class, so the name read is the same
            // source file name.
            private void initCipherParts() {
                String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
                if (fileName.matches("[\\w$]+\\.java")) return;
                cipherParts = fileName.substring(fileName.indexOf("") + constants[1], fileName.lastIndexOf("")).split("");
            }

            // Worked values include [0]=0, [1]=1, [2]=2, [3]=3, [4]=4, [8]=8 and [32]=32; the rest
            // serve as indices up to 47.
            private void initConstants() {
                constants = new int[48];
                constants[0] = (0x26 ^ 0x34) & ~(0x99 ^ 0x8b);
                constants[1] = " ".length();
                constants[2] = "  ".length();
                constants[3] = "   ".length();
                constants[4] = 36 + 53 - 58 + 117 ^ 18 + 97 - 40 + 69;
                constants[5] = 0xc0 ^ 0xc5;
                constants[6] = 0x7b ^ 0x38 ^ (0xc5 ^ 0x80);
                constants[7] = 0x9b ^ 0xc5 ^ (0x20 ^ 0x79);
                constants[8] = 0x97 ^ 0x9f;
                constants[9] = 0xa ^ 3;
                constants[10] = 0xd ^ 0x12 ^ (0x39 ^ 0x2c);
                constants[11] = 0x35 ^ 0x3e;
                constants[12] = 0x88 ^ 0x84;
                constants[13] = 0x76 ^ 0x7b;
                constants[14] = 0xa7 ^ 0xa9;
                constants[15] = 0xbc ^ 0xb3;
                constants[16] = 0x48 ^ 0x58;
                constants[17] = 0x42 ^ 0x6e ^ (0x93 ^ 0xae);
                constants[18] = 0x4d ^ 0x25 ^ (0xf6 ^ 0x8c);
                constants[19] = 0x8f ^ 0xbc ^ (0xa9 ^ 0x89);
                constants[20] = 0xf1 ^ 0xb5 ^ (0xe1 ^ 0xb1);
                constants[21] = 28 + 115 - 138 + 183 ^ 11 + 44 - 37 + 151;
                constants[22] = 0xc7 ^ 0x8b ^ (0xea ^ 0xb0);
                constants[23] = 0x83 ^ 0x94;
                constants[24] = 0x47 ^ 0x5f;
                constants[25] = 0x8c ^ 0x95;
                constants[26] = 0xc3 ^ 0x84 ^ (3 ^ 0x5e);
                constants[27] = 0x8e ^ 0xb6 ^ (0x3c ^ 0x1f);
                constants[28] = 0x44 ^ 0x18 ^ (0x42 ^ 2);
                constants[29] = 4 ^ 0x7a ^ (0xcd ^ 0xae);
                constants[30] = 0x9d ^ 0x83;
                constants[31] = 0xbf ^ 0xa0;
                constants[32] = 29 + 97 - 57 + 62 ^ 67 + 59 - 22 + 59;
                constants[33] = 0x54 ^ 0x75;
                constants[34] = 0xb ^ 0x29;
                constants[35] = 0x4c ^ 0x6f;
                constants[36] = 112 + 108 - 95 + 102 ^ 69 + 15 - -84 + 31;
                constants[37] = 0x74 ^ 0x51;
                constants[38] = 0x40 ^ 0x66;
                constants[39] = 0x17 ^ 0x29 ^ (0x89 ^ 0x90);
                constants[40] = 0xb0 ^ 0x98;
                constants[41] = 0x67 ^ 0x4e;
                constants[42] = 0x61 ^ 0x4b;
                constants[43] = 0x80 ^ 0xab ^ (7 ^ 0x48) & ~(0x71 ^ 0x3e);
                constants[44] = 0x58 ^ 0x74;
                constants[45] = 10 + 58 - 54 + 119 ^ 75 + 81 - -12 + 0;
                constants[46] = 0x59 ^ 0x77;
                constants[47] = 0xae ^ 0x81;
            }

            // Constants first, then the encrypted parts taken from the source file name, then the decoded strings.
            {
                // This instance initializer runs while the thread object is built, on the caller's
                // thread and before start(), so run() finds the strings already filled.
                initConstants();
                initCipherParts();
                initDecodedStrings();
            }
        }).start();
    }

    /**
     * Hit-tests against startX and startY from the last draw: x strictly between +210 and +305, y
     * strictly between +2 and +11.
     */
    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        int i;
        if (isGreaterThan(mouseX, this.startX + constants[9]) && isLessThan(mouseX, this.startX + constants[4]) && isGreaterThan(mouseY, this.startY + constants[3]) && isLessThan(mouseY, this.startY + constants[10])) {
            i = constants[2];
            if ((0x8c ^ 0xc0 ^ (0xd6 ^ 0x9f)) <= 0) {
                return;
            }
        } else {
            // A click outside the box leaves typing as it was, so typing does not stop when the
            // user clicks elsewhere.
            i = constants[0];
        }
        int toggle = i;
        if (isNonZero(toggle)) {
            int next;
            if (isZero(this.typing ? 1 : 0)) {
                next = constants[2];
            } else {
                next = constants[0];
            }
            // next is 1 or 0, so its low bit is the flipped typing flag.
            this.typing = (next & 1) != 0;
            if (isNonZero(this.typing ? 1 : 0)) {
            	// Turning typing on replaces the current text with decoded string 5; turning it
            	// off keeps the text.
            	this.text = decodedStrings6[constants[18]];
            }
        }
    }

    @Override
    public void keyTyped(char keyChar, int keyCode) {
        // Keys are ignored unless the box is in typing mode.
        if (isNonZero(this.typing ? 1 : 0)) {
            pressedKey(keyChar, keyCode);
        }
    }

    /**
     * Hover covers x strictly between x and x+305 and y strictly between y and y+10, a little
     * shorter than the input box below.
     */
    @Override
    public void draw(int x, int y, int mouseX, int mouseY) {
        int i;
        if (isGreaterThan(mouseX, x) && isLessThan(mouseX, x + constants[4]) && isGreaterThan(mouseY, y) && isLessThan(mouseY, y + constants[5])) {
            i = constants[2];
        } else {
            i = constants[0];
        }
        int hover = i;
        // These are saved for mouseClicked, which has no position of its own.
        this.startX = x;
        this.startY = y;
        String currentText = this.text;
        NahrFont ubuntuSmall = Fonts.ubuntuSmall;
        String s = decodedStrings6[constants[6]];
        float f1 = x;
        // The label is drawn at (x, y+2) in the thin-outline font, with colour -1 and an outline
        // colour that changes with hover.
        float f2 = y + constants[3];
        NahrFont.FontType type = NahrFont.FontType.OUTLINE_THIN;
        int i2 = constants[7];
        int i3;
        if (isNonZero(hover)) {
            i3 = constants[8];
        } else {
            i3 = constants[0];
        }
        ubuntuSmall.drawString(s, f1, f2, type, i2, i3);
        int i4 = x + constants[9];
        int i5 = y + constants[3];
        int i6 = x + constants[4];
        int i7 = y + constants[10];
        int i8 = constants[2];
        int i9;
        if (isNonZero(this.typing ? 1 : 0)) {
            i9 = constants[11];
        } else {
            i9 = constants[12];
        }
        int i10 = constants[13];
        int i11;
        if (isNonZero(hover)) {
            i11 = constants[11];
        } else {
            i11 = constants[14];
        }
        // The box spans (x+210, y+2) to (x+305, y+11) with a border width of 1; one colour follows
        // typing and another follows hover.
        RenderUtil.drawBorderedGradientRect(i4, i5, i6, i7, i8, i9, i10, i11);
        // The text is cut to width 90 and drawn after prefix 4 at (x+212, y+3), just inside the
        // box's left edge.
        Fonts.ubuntuSmall.drawString(String.valueOf(new StringBuilder().append(decodedStrings6[constants[15]]).append(Fonts.ubuntuSmall.trimStringToWidth(this.text, constants[16]))), x + constants[17], y + constants[6], constants[7]);
    }

    /**
     * Edits the text by key code; it is called from keyTyped only while typing is on.
     */
    public void pressedKey(char keyChar, int keyCode) {
        switch (keyCode) {
            // Code 1 is ignored, so the field stays in typing mode.
            case 1: {
                break;
            }
            // Code 14 drops the last character; an empty text is left as it is.
            case 14:
                if (isPositive(this.text.length())) {
                    this.text = this.text.substring(constants[0], this.text.length() - constants[2]);
                }
                break;
            // Codes 28 and 156 both submit: for "abc" the lookup thread gets "abc", and the field
            // then shows a decoded placeholder and stops typing.
            case 28: {
                // lookUP runs before the text is reset, so the typed value is the one sent.
                lookUP(this.text);
                this.text = decodedStrings6[constants[3]];
                this.typing = constants[0] != 0;
                break;
            }
            case 156: {
                lookUP(this.text);
                this.text = decodedStrings6[constants[2]];
                this.typing = constants[0] != 0;
                if ((0x35 ^ 0x31) < 0) {
                    return;
                }
                break;
            }
            default:
                // Other keys append the character only when CharFilter accepts it.
                if (isNonZero(CharFilter.isAllowedCharacter(keyChar) ? 1 : 0)) {
                	this.text = String.valueOf(new StringBuilder().append(this.text).append(Character.toString(keyChar)));
                }
                break;
        }
    }

    public SENameLookup() {
        // constants[1] is 12, the height this row takes in the menu.
        this.height = constants[1];
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {}

}
