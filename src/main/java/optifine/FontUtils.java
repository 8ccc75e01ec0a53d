/*
 * Provides font helpers that locate a sibling properties file for a font texture and load it, read
 * float settings and per-character width overrides from those properties, and swap a font location
 * for an alternative one when custom fonts are enabled and the resource exists. Every prefix,
 * suffix and log text they use comes from a shared table filled once in the static initializer.
 * That initializer first builds the integer index table, then splits encoded pieces out of the
 * source file name, then decrypts them into the string table. The public methods only read these
 * tables and hold no other state.
 */
package optifine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ResourceLocation;

public class FontUtils
{
    /**
     * Index table that nearly every array access and several argument values in the class go
     * through, so it must be built before anything else runs.
     */
    private static int[] intConstants;
    /**
     * Decrypted texts used by the public methods; its size comes from the index table, and a slot
     * stays null when its text was never decrypted.
     */
    private static String[] decodedStrings;
    /**
     * Pieces taken from the source file name; cleared once decrypted.
     */
    private static String[] encodedStrings;

    /**
     * The order matters: both string steps index into the integer table, and decryption needs the
     * encoded pieces already split.
     */
    static
    {
        initIntConstants();
        initEncodedStrings();
        initDecodedStrings();
    }

    /**
     * Returns 1, 0 or -1; any comparison with NaN falls through to -1.
     */
    private static int compareFloats(float f1, float f2)
    {
        return f1 > f2 ? 1 : (f1 == f2 ? 0 : -1);
    }

    /**
     * Returns an empty Properties when the path lacks the expected suffix, when no stream is
     * found, or when the file is missing; other I/O errors are printed and whatever was loaded so
     * far is returned.
     */
    public static Properties readFontProperties(ResourceLocation rl)
    {
        String path = rl.getResourcePath();
        Properties props = new Properties();
        String endSuffix = decodedStrings[intConstants[0]];

        if (isZero(path.endsWith(endSuffix) ? 1 : 0))
        {
            return props;
        }

        // Drops the matched suffix by cutting its length off the end of the path, then appends a
        // different decoded ending to name the properties resource in the same domain.
        path = path.substring(intConstants[0], path.length() - endSuffix.length()) + decodedStrings[intConstants[1]];

        try
        {
            rl = new ResourceLocation(rl.getResourceDomain(), path);
            InputStream is = Config.getResourceStream(Config.getResourceManager(), rl);

            if (isNull(is))
            {
                return props;
            }

            // Logs only once a stream exists, just before loading it.
            Config.log(decodedStrings[intConstants[2]] + path);
            props.load(is);
        }
        catch (FileNotFoundException e)
        {
            return props;
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        return props;
    }

    private static int compareFloatsSecond(float f1, float f2)
    {
        return f1 > f2 ? 1 : (f1 == f2 ? 0 : -1);
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    /**
     * A missing key yields defVal without a warning.
     */
    public static float readFloat(Properties props, String key, float defVal)
    {
        String valStr = props.getProperty(key);

        if (isNull(valStr))
        {
            return defVal;
        }
        else
        {
            // Float.MIN_VALUE acts as a sentinel: a result equal to it is treated as unparseable,
            // so the key is warned about with its raw text and defVal is returned. A property
            // whose real value is Float.MIN_VALUE is rejected the same way.
            float val = Config.parseFloat(valStr, Float.MIN_VALUE);

            if (isZero(compareFloats(val, Float.MIN_VALUE)))
            {
                Config.warn(decodedStrings[intConstants[5]] + key + decodedStrings[intConstants[6]] + valStr);
                return defVal;
            }
            else
            {
                return val;
            }
        }
    }

    private static boolean isLessThan(int i, int j)
    {
        return i < j;
    }

    /**
     * Hashes the key with MD5 and uses the full 16-byte digest as the Blowfish key, Base64-decodes
     * the input and decrypts it as UTF-8; any failure prints the stack trace and returns null.
     */
    private static String decryptBlowfish(String encoded, String key)
    {
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] hashBytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(hashBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int i)
    {
        return i != 0;
    }

    /**
     * Writes into the caller's array in place, only at indices that both parse and fall inside it;
     * entries without a matching key keep their old widths. Every key is cast to String, so the
     * properties must hold only String keys.
     */
    public static void readCustomCharWidths(Properties props, float[] mcCharWidthOld)
    {
        Set<Object> keys = props.keySet();

        for (Iterator i = keys.iterator(); isNonZero(i.hasNext() ? 1 : 0); )
        {
            String key = (String)i.next();
            String widthPrefix = decodedStrings[intConstants[3]];

            if (isNonZero(key.startsWith(widthPrefix) ? 1 : 0))
            {
                String digits = key.substring(widthPrefix.length());
                // An index that fails to parse gets the fallback of minus one, which the
                // non-negative check then rejects.
                int index = Config.parseInt(digits, intConstants[4]);

                if (isNotNegative(index) && isLessThan(index, mcCharWidthOld.length))
                {
                    String valueStr = props.getProperty(key);
                    float width = Config.parseFloat(valueStr, -1.0F);

                    // Accepts only widths of zero or more: the unparseable fallback of -1.0 gives
                    // -1 and is skipped, 0.0 gives 0 and is stored, and NaN compares as -1 and is
                    // skipped.
                    if (isNotNegative(compareFloatsSecond(width, 0.0F)))
                    {
                        mcCharWidthOld[index] = width;
                    }
                }
            }
        }
    }

    /**
     * Like the Blowfish helper, except the MD5 digest is cut to a length taken from the index
     * table before building the DES key.
     */
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] hashBytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(hashBytes, intConstants[9]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns base unchanged when custom fonts are off, when base is null, or when its path lacks
     * the expected prefix. Otherwise the prefix is replaced and the new location is returned only
     * if the resource manager reports it exists, so callers always get a usable location.
     */
    public static ResourceLocation getHdFontLocation(ResourceLocation base)
    {
        if (isZero(Config.isCustomFonts() ? 1 : 0))
        {
            return base;
        }
        else if (isNull(base))
        {
            return base;
        }
        else
        {
            String path = base.getResourcePath();
            String basePrefix = decodedStrings[intConstants[7]];
            String hdPrefix = decodedStrings[intConstants[8]];

            if (isZero(path.startsWith(basePrefix) ? 1 : 0))
            {
                return base;
            }
            else
            {
                path = path.substring(basePrefix.length());
                path = hdPrefix + path;
                ResourceLocation loc = new ResourceLocation(base.getResourceDomain(), path);
                return isNonZero(Config.hasResource(Config.getResourceManager(), loc) ? 1 : 0) ? loc : base;
            }
        }
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    // The encoded strings are carried in this class's source file name
    private static void initEncodedStrings()
    {
        Exception ex = new Exception();
        StackTraceElement[] ste = ex.getStackTrace();
        // Reads the file name recorded in a fresh stack trace for this class.
        String fileName = ste[intConstants[0]].getFileName();
        // A plain identifier followed by .java carries no encoded pieces, so encodedStrings stays
        // null and decryption is skipped.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Takes the text after the first marker character and before the last one, then splits it
        // on a third marker into ciphertext and key pairs.
        int start = fileName.indexOf("\u00e4") + intConstants[1];
        int end = fileName.lastIndexOf("\u00fc");
        fileName = fileName.substring(start, end);
        FontUtils.encodedStrings = fileName.split("\u00f6");
    }

    private static boolean isNotNegative(int i)
    {
        return i >= 0;
    }

    /**
     * Fills each used slot from one ciphertext and key pair, choosing Blowfish, DES or XOR per
     * slot. When no pieces were found, the array is still allocated but every slot stays null.
     */
    private static void initDecodedStrings()
    {
        FontUtils.decodedStrings = new String[FontUtils.intConstants[9]];
        if (encodedStrings == null) return;
        FontUtils.decodedStrings[FontUtils.intConstants[0]] = decryptBlowfish(FontUtils.encodedStrings[FontUtils.intConstants[0]], FontUtils.encodedStrings[FontUtils.intConstants[1]]);
        FontUtils.decodedStrings[FontUtils.intConstants[1]] = decryptXor(FontUtils.encodedStrings[FontUtils.intConstants[2]], FontUtils.encodedStrings[FontUtils.intConstants[3]]);
        FontUtils.decodedStrings[FontUtils.intConstants[2]] = decryptXor(FontUtils.encodedStrings[FontUtils.intConstants[5]], FontUtils.encodedStrings[FontUtils.intConstants[6]]);
        FontUtils.decodedStrings[FontUtils.intConstants[3]] = decryptBlowfish(FontUtils.encodedStrings[FontUtils.intConstants[7]], FontUtils.encodedStrings[FontUtils.intConstants[8]]);
        FontUtils.decodedStrings[FontUtils.intConstants[5]] = decryptXor(FontUtils.encodedStrings[FontUtils.intConstants[9]], FontUtils.encodedStrings[FontUtils.intConstants[10]]);
        FontUtils.decodedStrings[FontUtils.intConstants[6]] = decryptDes(FontUtils.encodedStrings[FontUtils.intConstants[11]], FontUtils.encodedStrings[FontUtils.intConstants[12]]);
        FontUtils.decodedStrings[FontUtils.intConstants[7]] = decryptXor(FontUtils.encodedStrings[FontUtils.intConstants[13]], FontUtils.encodedStrings[FontUtils.intConstants[14]]);
        FontUtils.decodedStrings[FontUtils.intConstants[8]] = decryptBlowfish(FontUtils.encodedStrings[FontUtils.intConstants[15]], FontUtils.encodedStrings[FontUtils.intConstants[16]]);
        FontUtils.encodedStrings = null;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decryptXor(String encoded, String key)
    {
        final byte[] decode = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(decode, StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = FontUtils.intConstants[0];
        final char[] array = encoded.toCharArray();
        for (int length = array.length, i = FontUtils.intConstants[0]; isLessThan(i, length); ++i, ++keyIndex) {
            final char c = array[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Builds seventeen entries that serve as array indices, a parse fallback, a key length and a
     * cipher mode; the small literal ones are string lengths, giving 1, 2, 3 and -1.
     */
    private static void initIntConstants()
    {
        FontUtils.intConstants = new int[17];
        FontUtils.intConstants[0] = (133 + 64 - 124 + 111 ^ 91 + 2 - 26 + 65) & (170 + 84 - 83 + 20 ^ 20 + 39 - 12 + 84 ^ -" ".length());
        FontUtils.intConstants[1] = " ".length();
        FontUtils.intConstants[2] = "  ".length();
        FontUtils.intConstants[3] = "   ".length();
        FontUtils.intConstants[4] = -" ".length();
        FontUtils.intConstants[5] = 0x1f ^ 0x48 ^ (0x36 ^ 0x65);
        FontUtils.intConstants[6] = 103 + 148 - 137 + 73 ^ 167 + 9 - 57 + 71;
        FontUtils.intConstants[7] = 0xbf ^ 0xc4 ^ (0x72 ^ 0xf);
        FontUtils.intConstants[8] = 0x4e ^ 0x49;
        FontUtils.intConstants[9] = 0xc ^ 4;
        FontUtils.intConstants[10] = 61 + 150 - 143 + 96 ^ 164 + 87 - 185 + 107;
        FontUtils.intConstants[11] = 0x7e ^ 0x74;
        FontUtils.intConstants[12] = 0x52 ^ 0x20 ^ (0xf0 ^ 0x89);
        FontUtils.intConstants[13] = 0x42 ^ 0x4e;
        FontUtils.intConstants[14] = 0x54 ^ 0x78 ^ (0x85 ^ 0xa4);
        FontUtils.intConstants[15] = 0x98 ^ 0x96;
        FontUtils.intConstants[16] = 44 + 78 - 13 + 24 ^ 19 + 136 - 76 + 59;
    }
}
