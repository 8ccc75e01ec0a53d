/*
 * Builds a named multipart body part around a content body and fills its header with three fields
 * when it is constructed. The field names and values are not literals. At class load a static
 * block builds an index table, splits a segment of the class's recorded source file name into
 * pieces, and turns each pair of pieces into one string by XOR, DES or Blowfish decryption. The
 * constructor checks its arguments, creates the header, and calls three generate methods that each
 * add one field through addField. The decoded strings are static, set once and shared by every
 * instance.
 */
package org.apache.http.entity.mime;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.entity.mime.content.ContentBody;

public class BinaryMixedBodyPart implements MultipartBodyPart
{
    /**
     * Index table filled by initConstants; nearly every array index and numeric argument in the
     * class is read from it, so it must be filled before any other static step runs.
     */
    private static         int[]    intConstants;
    private final          String   name;
    private final          Header   header;
    private final          ContentBody body;
    /**
     * Holds one plain string per ciphertext/key pair, indexed in pair order. Entries stay null
     * when no encoded pieces were loaded or a decryption failed.
     */
    private static         String[] decodedStrings;
    /**
     * Raw pieces in alternating ciphertext, key order. They are cleared once decodeStrings has
     * used them.
     */
    private static         String[] encodedStrings;

    static {
        // Order matters: both loaders index through intConstants, and decodeStrings reads the
        // pieces loadEncodedStrings produced.
        initConstants();
        loadEncodedStrings();
        decodeStrings();
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each char with the key char at the same
     * position modulo the key length. For example, with key "ab", data chars 0, 1 and 2 use 'a',
     * 'b' and 'a'. An empty key makes the modulo divide by zero for any non-empty data.
     */
    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = BinaryMixedBodyPart.intConstants[0];
        final char[] dataChars = encoded.toCharArray();
        for (int length = dataChars.length, i = BinaryMixedBodyPart.intConstants[0]; isLess(i, length); ++i) {
            final char c = dataChars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    /**
     * Adds the header field whose name is decoded entry 3 and whose value is decoded entry 4.
     */
    protected void generateContentType() {
        this.addField(BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[3]], BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[4]]);
    }

    /**
     * Appends a field to the shared header. Fields are added without checking for duplicates, so
     * calling this twice with the same name gives two fields.
     */
    @Override
    public void addField(final String fieldName, final String value) {
        if (isNull(fieldName)) {
            throw new IllegalArgumentException(BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[2]]);
        }
        this.header.addField(new MinimalField(fieldName, value));
    }

    // The encoded strings are taken from the source file name recorded in the stack trace.
    private static void loadEncodedStrings() {
        // Frame 0 is this method's own frame, so the file name is the one recorded for this class.
        final String fileName = new Exception().getStackTrace()[BinaryMixedBodyPart.intConstants[0]].getFileName();
        // A plain Java file name holds no encoded segment, so loading stops and encodedStrings
        // stays null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Keeps the text from one char past the first "ä" up to the last "ü", then splits it on
        // "ö".
        BinaryMixedBodyPart.encodedStrings = fileName.substring(fileName.indexOf("ä") + BinaryMixedBodyPart.intConstants[1], fileName.lastIndexOf("ü")).split("ö");
    }

    /**
     * The name and body are stored and the header is created before the generate calls. Each
     * generate call writes into the header, and the transfer ID reads the name through getName.
     */
    public BinaryMixedBodyPart(final String partName, final ContentBody body) {
        if (isNull(partName)) {
            throw new IllegalArgumentException(BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[0]]);
        }
        if (isNull(body)) {
            throw new IllegalArgumentException(BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[1]]);
        }
        this.name = partName;
        this.body = body;
        this.header = new Header();
        this.generateContentType();
        this.generateTransferEncoding();
        this.generateTransferID(body);
    }

    /**
     * Allocates the result array even when there are no pieces, so later lookups find null entries
     * rather than a null array. Entry k is decrypted from piece 2k using piece 2k+1 as its key,
     * with the cipher fixed per entry.
     */
    private static void decodeStrings() {
        BinaryMixedBodyPart.decodedStrings = new String[BinaryMixedBodyPart.intConstants[10]];
        if (encodedStrings == null) return;
        BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[0]] = desDecrypt(BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[0]], BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[1]]);
        BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[1]] = desDecrypt(BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[2]], BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[3]]);
        BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[2]] = xorDecrypt(BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[4]], BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[5]]);
        BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[3]] = xorDecrypt(BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[6]], BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[7]]);
        BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[4]] = blowfishDecrypt(BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[8]], BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[9]]);
        BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[5]] = desDecrypt(BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[10]], BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[11]]);
        BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[6]] = xorDecrypt(BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[12]], BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[13]]);
        BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[7]] = desDecrypt(BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[14]], BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[15]]);
        BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[8]] = desDecrypt(BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[16]], BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[17]]);
        BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[9]] = blowfishDecrypt(BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[18]], BinaryMixedBodyPart.encodedStrings[BinaryMixedBodyPart.intConstants[19]]);
        // Drops the raw pieces after every entry has been decoded.
        BinaryMixedBodyPart.encodedStrings = null;
    }

    // Fills the constant table with the values 0..19.
    private static void initConstants() {
        (BinaryMixedBodyPart.intConstants = new int[20])[0] = ((0x6D ^ 0x4C ^ (0x75 ^ 0x4D)) & (0xB5 ^ 0xC6 ^ (0x2 ^ 0x68) ^ -" ".length()) & ((0x8A ^ 0xA8 ^ (0x2E ^ 0x1C)) & (0x3B ^ 0x18 ^ (0x6D ^ 0x5E) ^ -" ".length()) ^ -" ".length()));
        BinaryMixedBodyPart.intConstants[1] = " ".length();
        BinaryMixedBodyPart.intConstants[2] = "  ".length();
        BinaryMixedBodyPart.intConstants[3] = "   ".length();
        BinaryMixedBodyPart.intConstants[4] = (0xE7 ^ 0x9A ^ (0xC7 ^ 0xBE));
        BinaryMixedBodyPart.intConstants[5] = (0x15 ^ 0x6E ^ (0x45 ^ 0x3B));
        BinaryMixedBodyPart.intConstants[6] = (155 + 141 - 176 + 64 ^ 168 + 139 - 220 + 103);
        BinaryMixedBodyPart.intConstants[7] = (0x3D ^ 0x24 ^ (0x47 ^ 0x59));
        BinaryMixedBodyPart.intConstants[8] = (0x66 ^ 0x6E);
        BinaryMixedBodyPart.intConstants[9] = (0x9D ^ 0x94);
        BinaryMixedBodyPart.intConstants[10] = (0x85 ^ 0xAC ^ (0x1D ^ 0x3E));
        BinaryMixedBodyPart.intConstants[11] = (0x3E ^ 0x35);
        BinaryMixedBodyPart.intConstants[12] = (0x4D ^ 0x1F ^ (0x4D ^ 0x13));
        BinaryMixedBodyPart.intConstants[13] = (0x52 ^ 0x54 ^ (0x8C ^ 0x87));
        BinaryMixedBodyPart.intConstants[14] = (0x84 ^ 0x8A);
        BinaryMixedBodyPart.intConstants[15] = (0x5A ^ 0x60 ^ (0x6F ^ 0x5A));
        BinaryMixedBodyPart.intConstants[16] = (0x99 ^ 0x89);
        BinaryMixedBodyPart.intConstants[17] = (0x59 ^ 0x23 ^ (0xC ^ 0x67));
        BinaryMixedBodyPart.intConstants[18] = (0xC2 ^ 0xA5 ^ (0x33 ^ 0x46));
        BinaryMixedBodyPart.intConstants[19] = (0xB7 ^ 0xB9 ^ (0xB3 ^ 0xAE));
    }

    /**
     * Returns the live header object that addField appends to, not a copy.
     */
    @Override
    public Header getHeader() {
        return this.header;
    }

    @Override
    public ContentBody getBody() {
        return this.body;
    }

    protected void generateTransferEncoding() {
        this.addField(BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[5]], BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[6]]);
    }

    /**
     * The key is the MD5 digest of the key text's UTF-8 bytes, shortened by Arrays.copyOf to
     * intConstants[8] bytes for DES. The mode argument intConstants[2] is 2, the value of
     * Cipher.DECRYPT_MODE. Any failure is printed and yields null, which then sits in
     * decodedStrings.
     */
    private static String desDecrypt(final String base64, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), BinaryMixedBodyPart.intConstants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(BinaryMixedBodyPart.intConstants[2], secretKeySpec);
            final byte[] decoded = Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8));
            return new String(instance.doFinal(decoded), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as desDecrypt, except that the full 16-byte MD5 digest is used as the Blowfish
     * key. Failures likewise print and return null.
     */
    private static String blowfishDecrypt(final String encrypted, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(BinaryMixedBodyPart.intConstants[2], secretKeySpec);
            final byte[] decode = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(instance.doFinal(decode), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    /**
     * Builds the value as decoded entry 7, then the part name, then decoded entry 8, and adds it
     * under the name from decoded entry 9.
     */
    protected void generateTransferID(final ContentBody body) {
        final StringBuilder sb = new StringBuilder();
        sb.append(BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[7]]);
        sb.append(this.getName());
        sb.append(BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[8]]);
        final String value = String.valueOf(sb);
        this.addField(BinaryMixedBodyPart.decodedStrings[BinaryMixedBodyPart.intConstants[9]], value);
    }
}
