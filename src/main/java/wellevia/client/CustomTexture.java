/*
 * Holds a texture unit, a path and a TextureObject, all set only in the constructor, and formats
 * them into one line in toString using three label strings recovered when the class loads. The
 * static initializer runs three steps in a fixed order: fill the integer table, read an encrypted
 * string table from the source-file name of a stack frame, then decrypt three labels with DES or
 * Blowfish keyed by the MD5 digest of a paired entry. When the file name is an ordinary Java file
 * name, no table is read and all three labels stay null.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.TextureObject;

public class CustomTexture
{
    /**
     * The initial value is intConstants[0], which is -1, and the constructor always replaces it.
     */
    private int textureUnit = CustomTexture.intConstants[0];
    private String path = null;
    private TextureObject texture = null;
    
    public int getTextureUnit() {
        return this.textureUnit;
    }
    
    public CustomTexture(final int textureUnit, final String path, final TextureObject texture) {
        this.textureUnit = textureUnit;
        this.path = path;
        this.texture = texture;
    }
    
    public String getPath() {
        return this.path;
    }
    
    public TextureObject getTexture() {
        return this.texture;
    }
    
    @Override
    public String toString() {
        // The three decrypted labels sit between the unit, the path and the texture id; a label
        // that was never decrypted is null and prints as the text null.
        return String.valueOf(CustomTexture.decryptedStrings[CustomTexture.intConstants[1]]) + this.textureUnit + CustomTexture.decryptedStrings[CustomTexture.intConstants[2]] + this.path + CustomTexture.decryptedStrings[CustomTexture.intConstants[3]] + this.texture.getTextureId();
    }
    
    /**
     * Index table that every static step and toString reads, so it is filled first.
     */
    private static int[] intConstants;
    /**
     * Holds the split file-name entries only during class initialization.
     */
    private static String[] sourceStrings;
    private static String[] decryptedStrings;
    
    /**
     * The key is the 16-byte MD5 digest of the second argument, and the first argument is Base64
     * ciphertext; any failure, such as bad Base64, wrong padding or a missing algorithm, prints
     * the trace and yields null.
     */
    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            final SecretKeySpec key = new SecretKeySpec(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(CustomTexture.intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static String decryptDes(final String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            // DES takes an 8-byte key, so the 16-byte digest is cut to the length held in
            // intConstants[7].
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), CustomTexture.intConstants[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(CustomTexture.intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Must run before the other two init steps because both index this array.
     */
    private static void initIntConstants() {
        (CustomTexture.intConstants = new int[8])[0] = -" ".length();
        CustomTexture.intConstants[1] = (0x6b ^ 0x54 ^ (0x1d ^ 0x6c)) & (133 + 175 - 149 + 61 ^ 40 + 57 - 29 + 78 ^ -" ".length());
        CustomTexture.intConstants[2] = " ".length();
        CustomTexture.intConstants[3] = "  ".length();
        CustomTexture.intConstants[4] = "   ".length();
        CustomTexture.intConstants[5] = (0x16 ^ 0x12);
        CustomTexture.intConstants[6] = (40 + 53 - -39 + 59 ^ 38 + 99 - 112 + 161);
        CustomTexture.intConstants[7] = (0x4f ^ 0x47);
    }
    
    // The encrypted string table is stored in the source file name between the marker characters
    private static void initSourceStrings() {
        // If either marker is missing from a packed file name, substring throws and class
        // initialization fails.
        final String fileName = new Exception().getStackTrace()[CustomTexture.intConstants[1]].getFileName();
        // An ordinary name leaves sourceStrings null, and initDecryptedStrings then skips
        // decryption.
        if (fileName.matches("[\\w$]+\\.java")) return;
        final int index = fileName.indexOf("ä");
        final int lastIndex = fileName.lastIndexOf("ü");
        // intConstants[2] is 1, so the slice starts after the first marker and stops before the
        // last one; the entries are separated by the third marker.
        CustomTexture.sourceStrings = fileName.substring(index + CustomTexture.intConstants[2], lastIndex).split("ö");
    }
    
    private static void initDecryptedStrings() {
        // intConstants[4] is 3, one slot for each label that toString reads.
        CustomTexture.decryptedStrings = new String[CustomTexture.intConstants[4]];
        if (sourceStrings == null) return;
        // Each label decrypts one table entry, using the entry after it as the passphrase: DES for
        // the first and third labels and Blowfish for the second.
        CustomTexture.decryptedStrings[CustomTexture.intConstants[1]] = decryptDes(CustomTexture.sourceStrings[CustomTexture.intConstants[1]], CustomTexture.sourceStrings[CustomTexture.intConstants[2]]);
        CustomTexture.decryptedStrings[CustomTexture.intConstants[2]] = decryptBlowfish(CustomTexture.sourceStrings[CustomTexture.intConstants[3]], CustomTexture.sourceStrings[CustomTexture.intConstants[4]]);
        CustomTexture.decryptedStrings[CustomTexture.intConstants[3]] = decryptDes(CustomTexture.sourceStrings[CustomTexture.intConstants[5]], CustomTexture.sourceStrings[CustomTexture.intConstants[6]]);
        // The raw entries are dropped once decrypted, so only decryptedStrings keeps the results.
        CustomTexture.sourceStrings = null;
    }
    
    static {
        // The order is required: constants, then the table, then the decrypted labels.
        initIntConstants();
        initSourceStrings();
        initDecryptedStrings();
    }
}
