/*
 * Represents a three-state option whose stored value is 0 for default, 1 for on and 2 for off, and
 * maps that value to display text through Lang. A static initializer runs three steps in a fixed
 * order: it fills the index table intConstants, reads the encoded string table from the source
 * file name, and decodes six strings with XOR, DES and Blowfish. It then builds PROPERTY_VALUES
 * and USER_VALUES from those six strings. The constructor hands both arrays to Property, and the
 * is-methods compare getValue() against entries of the same index table.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Lang;

public class PropertyDefaultTrueFalse extends Property
{
    /**
     * Index table in which each slot holds its own index, except slots 0 and 1, which are swapped:
     * slot 0 holds 1 and slot 1 holds 0.
     */
    private static int[] intConstants;
    /**
     * Three stored-value strings taken from decoded slots 0 to 2; they are all null when no
     * encoded table was found.
     */
    public static final String[] PROPERTY_VALUES;
    /**
     * Three display strings taken from decoded slots 3 to 5, in the same order as PROPERTY_VALUES.
     */
    public static final String[] USER_VALUES;
    /**
     * Pieces of the file name, read in pairs of text then key; set to null once they have been
     * decoded.
     */
    private static String[] encodedParts;
    private static String[] decodedValues;
    
    /**
     * Passes the shared arrays, so every instance offers the same three choices; on_off_default
     * goes to Property unchanged.
     */
    public PropertyDefaultTrueFalse(final String name, final String on_off_default, final int index) {
        super(name, PropertyDefaultTrueFalse.PROPERTY_VALUES, on_off_default, PropertyDefaultTrueFalse.USER_VALUES, index);
    }
    
    /**
     * True only when the value is 1: a match picks intConstants[0], which is 1, otherwise
     * intConstants[1], which is 0, and the pick is then compared with zero.
     */
    public boolean isTrue() {
        return (isEqual(this.getValue(), PropertyDefaultTrueFalse.intConstants["".length()]) ? PropertyDefaultTrueFalse.intConstants["".length()] : PropertyDefaultTrueFalse.intConstants[" ".length()]) != 0x0;
    }
    
    /**
     * True only when the value is 2, using the same pick-one-or-zero pattern as isTrue.
     */
    public boolean isFalse() {
        return (isEqual(this.getValue(), PropertyDefaultTrueFalse.intConstants[2]) ? PropertyDefaultTrueFalse.intConstants["".length()] : PropertyDefaultTrueFalse.intConstants[" ".length()]) != 0x0;
    }
    
    /**
     * True only when the value is 0.
     */
    public boolean isDefault() {
        return (isZero(this.getValue()) ? PropertyDefaultTrueFalse.intConstants["".length()] : PropertyDefaultTrueFalse.intConstants[" ".length()]) != 0x0;
    }
    
    @Override
    public String getUserValue() {
        final String s;
        // Checks default first, then on, then off; any other value falls back to the text Property
        // produces.
        if (isNonZero(this.isDefault() ? 1 : 0)) {
            s = Lang.getDefault();
        }
        else if (this.isTrue()) {
            s = Lang.getOn();
        }
        else if (isNonZero(this.isFalse() ? 1 : 0)) {
            s = Lang.getOff();
            if (((0xB0 ^ 0x98) & ~(0xB4 ^ 0xAC)) <= ((0xBE ^ 0xB6) & ~(0x37 ^ 0x3F))) {
                return null;
            }
        }
        else {
            s = super.getUserValue();
        }
        return s;
    }
    
    /**
     * Slot k receives piece 2k as text with piece 2k+1 as key: slots 0 to 3 are decoded by XOR,
     * slot 4 by DES and slot 5 by Blowfish.
     */
    private static void initDecodedValues() {
        PropertyDefaultTrueFalse.decodedValues = new String[PropertyDefaultTrueFalse.intConstants[6]];
        // The array is sized before this check, so with no encoded table the six slots stay null
        // and the class still loads.
        if (encodedParts == null) return;
        PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants[" ".length()]] = decodeXor(PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[" ".length()]], PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants["".length()]]);
        PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants["".length()]] = decodeXor(PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[2]], PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[3]]);
        PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants[2]] = decodeXor(PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[4]], PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[5]]);
        PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants[3]] = decodeXor(PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[6]], PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[7]]);
        PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants[4]] = decryptDes(PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[8]], PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[9]]);
        PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants[5]] = decryptBlowfish(PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[10]], PropertyDefaultTrueFalse.encodedParts[PropertyDefaultTrueFalse.intConstants[11]]);
        // Once the pieces are dropped, a second call would return early and leave six fresh null
        // slots.
        PropertyDefaultTrueFalse.encodedParts = null;
    }
    
    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(final String encoded, final String key) {
        // The bytes are Base64-decoded and read as UTF-8, so the XOR runs on chars rather than on
        // raw bytes.
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key position starts at 0 and advances with i, so with a 3-char key the char at index
        // 4 uses key char 1; an empty key makes the modulo throw ArithmeticException.
        int keyIndex = PropertyDefaultTrueFalse.intConstants[" ".length()];
        final char[] chars;
        final int length = (chars = decoded.toCharArray()).length;
        int i = PropertyDefaultTrueFalse.intConstants[" ".length()];
        while (isLessThan(i, length)) {
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(sb);
    }
    
    /**
     * Decrypts Base64 text with DES; any failure, such as bad Base64, a bad key or bad padding,
     * prints the trace and returns null.
     */
    private static String decryptDes(final String encoded, final String key) {
        try {
            // DES takes an 8-byte key, so the 16-byte MD5 digest of the key string is cut to its
            // first 8 bytes.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), PropertyDefaultTrueFalse.intConstants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(PropertyDefaultTrueFalse.intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }
    
    private static void initIntConstants() {
        (PropertyDefaultTrueFalse.intConstants = new int[12])["".length()] = " ".length();
        // Both halves reduce to 0x46, and 0x46 & ~0x46 is 0; the other slots work out to 1 for
        // slot 0 and to their own index for slots 2 to 11.
        PropertyDefaultTrueFalse.intConstants[" ".length()] = (0xB8 ^ 0xAE ^ (0x70 ^ 0x20)) & (0x2D ^ 0x64 ^ (0x8C ^ 0x83) ^ -" ".length());
        PropertyDefaultTrueFalse.intConstants[2] = "  ".length();
        PropertyDefaultTrueFalse.intConstants[3] = "   ".length();
        PropertyDefaultTrueFalse.intConstants[4] = 0x2A ^ 0x7F ^ (0x30 ^ 0x61);
        PropertyDefaultTrueFalse.intConstants[5] = 0x93 ^ 0x96;
        PropertyDefaultTrueFalse.intConstants[6] = 0x8F ^ 0x89;
        PropertyDefaultTrueFalse.intConstants[7] = 0x49 ^ 0x4E;
        PropertyDefaultTrueFalse.intConstants[8] = 0x62 ^ 0x6A;
        PropertyDefaultTrueFalse.intConstants[9] = 0x6C ^ 0x65;
        PropertyDefaultTrueFalse.intConstants[10] = 0x10 ^ 0x1A;
        PropertyDefaultTrueFalse.intConstants[11] = 0x84 ^ 0x8F;
    }
    
    // The encoded string table is carried in the source file name
    private static void initEncodedParts() {
        // Element 0 of a new stack trace is this method, so this reads the file name recorded for
        // this class.
        final String fileName = new Exception().getStackTrace()["".length()].getFileName();
        // A plain identifier-style name means no table is attached, so encodedParts stays null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Keeps the text between the first ä and the last ü and splits it at each ö;
        // initDecodedValues reads twelve pieces, indexes 0 to 11.
        PropertyDefaultTrueFalse.encodedParts = fileName.substring(fileName.indexOf("ä") + " ".length(), fileName.lastIndexOf("ü")).split("ö");
    }
    
    /**
     * Same flow as decryptDes, except that the full 16-byte MD5 digest is used as the key.
     */
    private static String decryptBlowfish(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(PropertyDefaultTrueFalse.intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isEqual(final int a, final int b) {
        return a == b;
    }
    
    static {
        // The order matters: the later steps index through intConstants, and decoding needs
        // encodedParts to be set first.
        initIntConstants();
        initEncodedParts();
        initDecodedValues();
        // Three entries at positions 0 to 2, the same numbers the is-methods test for default, on
        // and off.
        final String[] result = new String[PropertyDefaultTrueFalse.intConstants[3]];
        result[PropertyDefaultTrueFalse.intConstants[1]] = PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants[1]];
        result[PropertyDefaultTrueFalse.intConstants["".length()]] = PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants["".length()]];
        result[PropertyDefaultTrueFalse.intConstants[2]] = PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants[2]];
        PROPERTY_VALUES = result;
        final String[] result2 = new String[PropertyDefaultTrueFalse.intConstants[3]];
        result2[PropertyDefaultTrueFalse.intConstants[1]] = PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants[3]];
        result2[PropertyDefaultTrueFalse.intConstants["".length()]] = PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants[4]];
        result2[PropertyDefaultTrueFalse.intConstants[2]] = PropertyDefaultTrueFalse.decodedValues[PropertyDefaultTrueFalse.intConstants[5]];
        USER_VALUES = result2;
    }
}
