/*
 * Performs blocking HTTP GET and POST requests through the game client's proxy, taking header
 * names, fixed header values, a charset name and error-message prefixes from a table of decrypted
 * strings. The static initializer builds the intConstants index table first, then splits this
 * class's source file name into ciphertext and key parts, decrypts them into strings, and finally
 * copies two of them into the public constants. Every later method indexes strings through
 * intConstants, so nothing works until that sequence has finished. get returns the raw response
 * body as bytes, while post sends a byte body and returns the response as text.
 */
package optifine;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Minecraft;

public class HttpUtils {
    /**
     * Copied from strings slots 11 and 12; both are null when the file name carries no encoded
     * parts.
     */
    public static final String POST_URL;
    public static final String SERVER_URL;
    /**
     * Thirteen decrypted values; get and post use slots 0 to 10.
     */
    private static String[] strings;
    /**
     * Alternating ciphertext and key parts; only initStrings reads them, and it drops them
     * afterwards.
     */
    private static String[] encodedStrings;
    /**
     * Index table in which slot 1 holds 0 and slot 0 holds 1, so those two also serve as false,
     * true and loop start values.
     */
    private static int[] intConstants;

    public static byte[] get(String urlStr) throws IOException {
        HttpURLConnection con = null;
        try {
            URL url = new URL(urlStr);
            con = (HttpURLConnection) url.openConnection(Minecraft.getInstance().getProxy());
            con.setDoInput(intConstants[0] != 0);
            con.setDoOutput(intConstants[1] != 0);
            con.connect();
            // Integer division keeps only the status class, so 200 to 299 give 2 and pass, while
            // 404 gives 4 and throws after the error body has been read through.
            if (intConstants[3] != con.getResponseCode() / intConstants[2]) {
                if (con.getErrorStream() != null) {
                    Config.readAll(con.getErrorStream());
                }

                throw new IOException(strings[intConstants[1]] + con.getResponseCode());
            }
            InputStream tmp = con.getInputStream();
            int contentLength = con.getContentLength();
            byte[] buf = new byte[8192];
            // A declared length is capped at the 8192-byte chunk size, so a length of 100 reserves
            // 100 bytes, while an unknown length of -1 reserves 8192.
            ByteArrayOutputStream bcontent = new ByteArrayOutputStream(contentLength > 0 ? Math.min(contentLength, buf.length) : buf.length);
            int pos = intConstants[1];
            // With a declared length the loop reads exactly that many bytes, and a length of 0
            // returns an empty array; with an unknown length it reads until the end of the stream.
            while (contentLength < 0 || pos < contentLength) {
                int toRead = contentLength < 0 ? buf.length : Math.min(buf.length, contentLength - pos);
                int ex = tmp.read(buf, 0, toRead);
                // An early end of stream is accepted only when no length was declared; otherwise
                // it throws with strings slot 1 followed by the URL.
                if (ex < 0) {
                    if (contentLength < 0) {
                        break;
                    }
                    throw new IOException(strings[intConstants[0]] + urlStr);
                }
                bcontent.write(buf, 0, ex);
                pos += ex;
            }
            return bcontent.toByteArray();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    public static String post(String urlStr, Map headers, byte[] content) throws IOException {
        HttpURLConnection con = null;

        try {
            URL ex = new URL(urlStr);
            con = (HttpURLConnection) ex.openConnection(Minecraft.getInstance().getProxy());
            // The request method name is strings slot 2.
            con.setRequestMethod(strings[intConstants[3]]);
            if (headers != null) {
                Iterator os = headers.keySet().iterator();
                while (os.hasNext()) {
                    Object in = os.next();
                    // Each caller value is prefixed with strings slot 3 and turned into text by
                    // concatenation, so a null value becomes "null"; a key that is not a String
                    // throws ClassCastException.
                    String line = strings[intConstants[4]] + headers.get(in);
                    con.setRequestProperty((String) in, line);
                }
            }
            // These three headers are set after the caller's, so they replace any caller header of
            // the same name; the second one carries the body length, for example 42 for a 42-byte
            // body, and a null content throws here.
            con.setRequestProperty(strings[intConstants[5]], strings[intConstants[6]]);
            con.setRequestProperty(strings[intConstants[7]], strings[intConstants[8]] + content.length);
            con.setRequestProperty(strings[intConstants[9]], strings[intConstants[10]]);
            // Output must be enabled before getOutputStream, and caching is turned off for the
            // request.
            con.setUseCaches(intConstants[1] != 0);
            con.setDoInput(intConstants[0] != 0);
            con.setDoOutput(intConstants[0] != 0);
            OutputStream outputStream = con.getOutputStream();
            outputStream.write(content);
            outputStream.flush();
            outputStream.close();
            // HttpURLConnection throws an IOException here for error statuses, so unlike get no
            // error body is read first.
            InputStream inputStream = con.getInputStream();
            // The charset name is strings slot 10.
            InputStreamReader isr = new InputStreamReader(inputStream, strings[intConstants[11]]);
            BufferedReader br = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer();
            while (true) {
                String line1 = br.readLine();
                if (line1 == null) {
                    br.close();
                    return sb.toString();
                }
                sb.append(line1);
                // readLine strips line endings and each line gets char 13 back, so the response
                // "a\nb" is returned as "a\rb\r".
                sb.append((char) intConstants[12]);
            }
        } finally {
            if (con != null) {
                con.disconnect();
            }

        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initStrings() {
        // Thirteen slots, all left null when the file name supplied no encoded parts.
        strings = new String[intConstants[12]];
        if (encodedStrings == null) return;
        // Each slot comes from one consecutive ciphertext and key pair, using one of three
        // decoders; parts 0 to 25 are consumed, so fewer than 26 parts throws
        // ArrayIndexOutOfBoundsException.
        strings[intConstants[1]] = decryptDes(encodedStrings[intConstants[1]], encodedStrings[intConstants[0]]);
        strings[intConstants[0]] = decodeXor(encodedStrings[intConstants[3]], encodedStrings[intConstants[4]]);
        strings[intConstants[3]] = decryptDes(encodedStrings[intConstants[5]], encodedStrings[intConstants[6]]);
        strings[intConstants[4]] = decryptBlowfish(encodedStrings[intConstants[7]], encodedStrings[intConstants[8]]);
        strings[intConstants[5]] = decryptDes(encodedStrings[intConstants[9]], encodedStrings[intConstants[10]]);
        strings[intConstants[6]] = decryptBlowfish(encodedStrings[intConstants[11]], encodedStrings[intConstants[13]]);
        strings[intConstants[7]] = decryptDes(encodedStrings[intConstants[14]], encodedStrings[intConstants[12]]);
        strings[intConstants[8]] = decryptDes(encodedStrings[intConstants[15]], encodedStrings[intConstants[16]]);
        strings[intConstants[9]] = decryptDes(encodedStrings[intConstants[17]], encodedStrings[intConstants[18]]);
        strings[intConstants[10]] = decryptBlowfish(encodedStrings[intConstants[19]], encodedStrings[intConstants[20]]);
        strings[intConstants[11]] = decodeXor(encodedStrings[intConstants[21]], encodedStrings[intConstants[22]]);
        strings[intConstants[13]] = decryptDes(encodedStrings[intConstants[23]], encodedStrings[intConstants[24]]);
        strings[intConstants[14]] = decryptDes(encodedStrings[intConstants[25]], encodedStrings[intConstants[26]]);
        encodedStrings = null;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    static {
        // The index table must come first because both later steps read it, and the strings must
        // be decrypted before the two constants copy them.
        initIntConstants();
        initEncodedStrings();
        initStrings();
        POST_URL = strings[intConstants[13]];
        SERVER_URL = strings[intConstants[14]];
    }

    private static String decodeXor(String text, String key) {
        // The text is Base64-decoded to UTF-8, then each char is XORed with the key char at the
        // same index, cycling through the key, so with a three-char key the fourth char reuses key
        // char 0.
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int i = intConstants[1];

        for (char c : text.toCharArray()) {
            int j = c ^ keyChars[i % keyChars.length];
            builder.append((char) j);
            ++i;
        }

        return String.valueOf(builder);
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static String decryptBlowfish(String text, String key) {
        try {
            // The key is the 16-byte MD5 digest of the key text, and mode 2 is
            // Cipher.DECRYPT_MODE.
            SecretKeySpec ex = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[3], ex);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String text, String key) {
        try {
            // The MD5 digest is cut to its first 8 bytes, the DES key length.
            SecretKeySpec ex = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], ex);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        intConstants = new int[27];
        intConstants[0] = 1;
        intConstants[1] = 0;
        intConstants[2] = 100;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 8;
        intConstants[10] = 9;
        intConstants[11] = 10;
        intConstants[12] = 13;
        intConstants[13] = 11;
        intConstants[14] = 12;
        intConstants[15] = 14;
        intConstants[16] = 15;
        intConstants[17] = 16;
        intConstants[18] = 17;
        intConstants[19] = 18;
        intConstants[20] = 19;
        intConstants[21] = 20;
        intConstants[22] = 21;
        intConstants[23] = 22;
        intConstants[24] = 23;
        intConstants[25] = 24;
        intConstants[26] = 25;
    }

    // the encoded strings are carried in this class's source file name
    private static void initEncodedStrings() {
        // Element 0 of a new exception's stack trace is this method, so the file name read is this
        // class's source file name as recorded in the class file.
        String filename = new Exception().getStackTrace()[intConstants[1]].getFileName();
        // An ordinary name such as HttpUtils.java carries no parts, and encodedStrings stays null.
        if (filename.matches("[\\w$]+\\.java")) return;
        // Takes the text between the first "ä" and the last "ü" and splits it at each "ö".
        String s1 = filename.substring(filename.indexOf("\u00e4") + intConstants[0], filename.lastIndexOf("\u00fc"));
        encodedStrings = s1.split("\u00f6");
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }
}
