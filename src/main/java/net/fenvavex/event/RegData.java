/*
 * Records, for one handler, the listener class, the annotated event id and the event class taken
 * from the handler's first parameter. The registry matches dispatched events against that event
 * class. A static initializer fills a small index table, then tries to load and decrypt two
 * strings that toString places between the class names and the id.
 */
package net.fenvavex.event;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RegData {

    private final EnumEvent id;
    private final Class parent, event;

    private static String[] encodedStrings;
    private static String[] decodedStrings;
    private static int[] ints;

    public RegData(Class c, EnumEvent id, Class<?> event) {
        this.parent = c;
        this.id = id;
        this.event = event;
    }

    public Class getEventClass() {
        return event;
    }


    private static void loadStringTable() {
        // the encrypted strings and their keys are read from the source file name
        Exception exception = new Exception();
        // Index ints[0] is 0, the frame of loadStringTable itself, so this reads the file name
        // recorded for this class.
        String filename = exception.getStackTrace()[ints[0]].getFileName();
        // A plain name such as RegData.java matches the pattern, so nothing is loaded and
        // encodedStrings stays null.
        if (filename.matches("[\\w$]+\\.java")) return;
        encodedStrings = filename.substring(filename.indexOf("ä") + ints[1], filename.lastIndexOf("ü")).split("ö");
    }

    @Override
    public String toString() {
        // If no strings were decoded, both slots are null and StringBuilder appends the text
        // "null" for each.
        StringBuilder builder = new StringBuilder()
                .append(parent.getSimpleName()).append(decodedStrings[ints[0]])
                .append(event.getSimpleName()).append(decodedStrings[ints[1]])
                .append(id.toString());
        return String.valueOf(builder);
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 8;
    }


    private static String decryptDes(String encryptedText, String encryptionKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(encryptionKey.getBytes(StandardCharsets.UTF_8));
            // An MD5 digest is 16 bytes; the first ints[4] = 8 bytes are kept, the key length DES
            // requires.
            byte[] key = Arrays.copyOf(digest.digest(), ints[4]);
            SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void decodeStrings() {
        // Two slots are always allocated, so toString can index them even when nothing was loaded.
        decodedStrings = new String[ints[2]];
        if (encodedStrings == null) return;
        // Entries are read in text-then-key pairs: 0 with 1 and 2 with 3.
        decodedStrings[ints[0]] = decryptDes(encodedStrings[ints[0]], encodedStrings[ints[1]]);
        decodedStrings[ints[1]] = decryptDes(encodedStrings[ints[2]], encodedStrings[ints[3]]);
        encodedStrings = null;
    }

    static {
        // Order matters: initInts must run first, because the other two methods index through
        // ints.
        initInts();
        loadStringTable();
        decodeStrings();
    }

    public EnumEvent getRegID() {
        return id;
    }

    public Class getParent() {
        return parent;
    }
}
