/*
 * Static logging facade over a Log4j logger that puts a level-specific text prefix before each
 * message, at error, warn, info and debug levels. The prefixes are not literals. The static
 * initializer fills a table of integer indices and reads encoded segments from the source file
 * name stored in a stack frame. It then decodes each prefix with DES, Blowfish or a repeating-key
 * XOR. The initializer steps must keep their order, because each one reads the array the step
 * before it filled.
 */
package wellevia.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class SMCLog {

	/**
	 * Decoded prefix for each kind of log call. Slots stay null when the file name carries no
	 * segments or a decryption fails, and a null slot is concatenated into the message as the text
	 * "null".
	 */
	private static String logPrefixes[];
	private static final String PREFIX;

	private static final Logger LOGGER;

	/**
	 * Segments cut from the file name, read by initLogPrefixes as ciphertext/key pairs and cleared
	 * afterwards.
	 */
	private static String[] encodedParts;
	/**
	 * Index table behind every array access in this class, so it must be filled before any other
	 * static step runs.
	 */
	private static int[] intConstants;
	
	static {
		initIntConstants();
		loadEncodedParts();
		initLogPrefixes();
		PREFIX = logPrefixes[intConstants[8]];
		// With no argument, getLogger names the logger after the calling class.
		LOGGER = LogManager.getLogger();
	}
	
	private static void loadEncodedParts() {
		// Takes the stack frame at position intConstants[0] and reads the source file name
		// recorded in that class's debug data.
		StackTraceElement traceElement = new Exception().getStackTrace()[intConstants[0]];
		String fileName = traceElement.getFileName();
		// An ordinary name such as Foo.java holds no segments, so encodedParts stays null and
		// every prefix stays null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		// The +1 skips the ä marker, and the text runs up to the last ü. If ü is absent,
		// lastIndexOf gives -1, substring throws, and class initialization fails.
		String relevantPart = fileName.substring(fileName.indexOf("ä") + intConstants[1], fileName.lastIndexOf("ü"));
		encodedParts = relevantPart.split("ö");
	}

	private static void initIntConstants() { // obfuscated constants
		intConstants = new int[18];
		intConstants[0] = 1 & ~-1;
		intConstants[1] = 1;
		intConstants[2] = 2;
		intConstants[3] = 3;
		intConstants[4] = 170 ^ 174;
		intConstants[5] = 70 ^ 67;
		intConstants[6] = 36 ^ 34;
		intConstants[7] = 144 ^ 151;
		intConstants[8] = 174 ^ 166;
		intConstants[9] = 74 ^ 67;
		intConstants[10] = 53 ^ 63 ^ (69 & ~69);
		intConstants[11] = 166 ^ 173;
		intConstants[12] = 150 ^ 154;
		intConstants[13] = 14 ^ 3;
		intConstants[14] = 109 ^ 11 ^ (41 ^ 65);
		intConstants[15] = 132 ^ 139;
		intConstants[16] = 128 ^ 144;
		intConstants[17] = 215 ^ 198;
	}

	private static void initLogPrefixes() {
		// Allocated before the null check, so the array exists even when no segments were found.
		logPrefixes = new String[intConstants[9]];
		if (encodedParts == null) return;
		// Each call passes the segments at two consecutive intConstants entries as ciphertext and
		// key, and each slot picks one of three decoders.
		logPrefixes[intConstants[0]] = decryptDes(encodedParts[intConstants[0]], encodedParts[intConstants[1]]);
		logPrefixes[intConstants[1]] = decryptDes(encodedParts[intConstants[2]], encodedParts[intConstants[3]]);
		logPrefixes[intConstants[2]] = decryptDes(encodedParts[intConstants[4]], encodedParts[intConstants[5]]);
		logPrefixes[intConstants[3]] = xorDecode(encodedParts[intConstants[6]], encodedParts[intConstants[7]]);
		logPrefixes[intConstants[4]] = decryptBlowfish(encodedParts[intConstants[8]], encodedParts[intConstants[9]]);
		logPrefixes[intConstants[5]] = decryptDes(encodedParts[intConstants[10]], encodedParts[intConstants[11]]);
		logPrefixes[intConstants[6]] = xorDecode(encodedParts[intConstants[12]], encodedParts[intConstants[13]]);
		logPrefixes[intConstants[7]] = xorDecode(encodedParts[intConstants[14]], encodedParts[intConstants[15]]);
		logPrefixes[intConstants[8]] = xorDecode(encodedParts[intConstants[16]], encodedParts[intConstants[17]]);
		// Drops the raw segments once every slot is decoded.
		encodedParts = null;
	}
	
	/**
	 * Hashes the key text with MD5, truncates the digest to intConstants[8] bytes for the DES key,
	 * then Base64-decodes and decrypts the input. Any failure prints the stack trace and yields
	 * null.
	 */
	private static String decryptDes(String encrypted, String key) {
		try {
			SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(intConstants[2], spec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Base64-decodes the input into text, then XORs each char with a key char. The key position
	 * advances by one per char and wraps modulo the key length, so a short key repeats. Nothing is
	 * caught here, so bad Base64 fails class initialization.
	 */
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int k = intConstants[0];
		for (char c : encoded.toCharArray())
			builder.append((char) (c ^ keyChars[k++ % keyChars.length]));
		return builder.toString();
	}

	/**
	 * Same steps as decryptDes, but the whole 16-byte MD5 digest becomes the Blowfish key.
	 */
	private static String decryptBlowfish(String encrypted, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Plain and formatted overloads of one level read different prefix slots, so their prefixes
	 * can differ.
	 */
	public static void severe(String message) {
		LOGGER.error(logPrefixes[intConstants[0]] + message);
	}
	
	/**
	 * String.format runs before the logger is called, even when the level is disabled.
	 */
	public static void severe(String format, Object... args) {
		LOGGER.error(logPrefixes[intConstants[4]] + String.format(format, args));
	}

	public static void warning(String message) {
		LOGGER.warn(logPrefixes[intConstants[1]] + message);
	}
	
	public static void warning(String format, Object... args) {
		LOGGER.warn(logPrefixes[intConstants[5]] + String.format(format, args));
	}

	public static void info(String message) {
		LOGGER.info(logPrefixes[intConstants[2]] + message);
	}
	
	public static void info(String format, Object... args) {
		LOGGER.info(logPrefixes[intConstants[6]] + String.format(format, args));
	}

	/**
	 * fine logs at Log4j debug level.
	 */
	public static void fine(String message) {
		LOGGER.debug(logPrefixes[intConstants[3]] + message);
	}
	
	public static void fine(String format, Object... args) {
		LOGGER.debug(logPrefixes[intConstants[7]] + String.format(format, args));
	}

}
