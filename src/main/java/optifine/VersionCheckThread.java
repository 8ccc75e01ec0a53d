package optifine;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.ClientBrandRetriever;

/**
 * Fetches a release string over HTTP on a background thread and, when it compares newer than a
 * reference release, records it with Config.setNewRelease. The URL, header names and values, token
 * separator and log texts all come from the static strings table. A static initializer fills that
 * table once: it builds the constants index table, splits packed parts out of the stack trace's
 * file name, and decodes pairs of parts with Base64 plus a repeating XOR key or a digest-keyed
 * cipher. When the game-settings flag r is set, extra headers carry the client brand, a system
 * property, the processor count and the OpenGL version and vendor. Any exception is logged with
 * Config.dbg and ends the thread without rethrowing.
 */
public class VersionCheckThread extends Thread {
	/**
	 * Each slot holds its own index (constants[i] is i for 0 to 38), so constants[0] is 0 and
	 * constants[1] is 1; every index and flag in the class is read from here.
	 */
	private static int[] constants;
	/**
	 * Packed parts from loadEncodedParts, read by decodeStrings as ciphertext and key pairs and
	 * then set to null.
	 */
	private static String[] encodedParts;
	/**
	 * Decoded texts 0 to 22; if no parts were found the array still has 23 slots, all null.
	 */
	private static String[] strings = null;

	@Override
	public void run() {
		HttpURLConnection connection = null;

		try {
			Config.dbg(strings[0]);
			URL url = new URL(strings[1]);
			connection = (HttpURLConnection)url.openConnection();
			// Each extra header value is a decoded prefix joined to live data from the client or
			// the system.
			if (Config.getGameSettings().r) {
				connection.setRequestProperty(strings[2], strings[3]);
				connection.setRequestProperty(strings[4], strings[5] + ClientBrandRetriever.getClientModName());
				connection.setRequestProperty(strings[6], strings[7]);
				connection.setRequestProperty(strings[8], strings[9]);
				connection.setRequestProperty(strings[10], strings[11] + System.getProperty(strings[12]));
				connection.setRequestProperty(strings[13], strings[14] + Config.getAvailableProcessors());
				connection.setRequestProperty(strings[15], strings[16] + Config.openGlVersion);
				connection.setRequestProperty(strings[17], strings[18] + Config.openGlVendor);
			}

			// Because constants[1] is 1 and constants[0] is 0, input is enabled and output
			// disabled, so no request body is sent.
			connection.setDoInput(constants[1] != 0);
			connection.setDoOutput(constants[0] != 0);
			connection.connect();

			// The finally disconnects on both returns and on a read error, which then reaches the
			// outer catch.
			try {
				InputStream input = connection.getInputStream();
				String response = Config.readInputStream(input);
				input.close();
				// At least one token is needed (constants[1] is 1); the first token, trimmed, is
				// taken as the version.
				String[] tokens = Config.tokenize(response, strings[19]);
				if (isAtLeast(tokens.length, constants[1])) {
					String version = tokens[constants[0]].trim();
					Config.dbg(strings[20] + version);
					// A comparison result of zero or less means the fetched version is not newer
					// than strings[21], so nothing is recorded; a result of 1 reaches
					// setNewRelease.
					if (isNotPositive(Config.compareRelease(version, strings[21]))) {
						return;
					}

					Config.setNewRelease(version);
				}

				return;
			} finally {
				if (isNotNull(connection)) {
					connection.disconnect();
				}
			}
		} catch (Exception e) {
			// Logs the exception class name, a decoded separator and the message.
			Config.dbg(e.getClass().getName() + strings[22] + e.getMessage());
			return;
		}

	}

	private static boolean isAtLeast(int value, int min) {
		return value >= min;
	}

	private static void loadEncodedParts() {
		// The encoded parts are carried in the source file name of the stack trace
		String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
		// A plain name such as Name.java carries no parts, so encodedParts stays null and
		// decodeStrings stops after sizing strings.
		if (fileName.matches("[\\w$]+\\.java")) return;
		String packed = fileName.substring(fileName.indexOf("") + constants[1], fileName.lastIndexOf(""));
		encodedParts = packed.split("");
	}

	private static boolean isLessThan(int value, int max) {
		return value < max;
	}

	// Base64 decodes the text and XORs it with the repeating key
	private static String xorDecode(String text, String key) {
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		char[] chars = text.toCharArray();
		int length = chars.length;

		// keyIndex rises with i, so character i is XORed with key character i mod key length; with
		// a 3-character key, character 4 uses key character 1.
		for (int i = constants[0]; isLessThan(i, length); ++i) {
			char c = chars[i];
			result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(result);
	}

	private static void decodeStrings() {
		// The array is created before the null check so later lookups index a real array.
		strings = new String[constants[23]];
		if (encodedParts == null) return;
		// Entries 0 to 18 pair part 2k as ciphertext with part 2k+1 as key; entry 19 uses part 38
		// with a literal key, and entries 20 to 22 use literals only.
		strings[constants[0]] = decryptDes(encodedParts[constants[0]], encodedParts[constants[1]]);
		strings[constants[1]] = decryptDes(encodedParts[constants[2]], encodedParts[constants[3]]);
		strings[constants[2]] = xorDecode(encodedParts[constants[4]], encodedParts[constants[5]]);
		strings[constants[3]] = xorDecode(encodedParts[constants[6]], encodedParts[constants[7]]);
		strings[constants[4]] = xorDecode(encodedParts[constants[8]], encodedParts[constants[9]]);
		strings[constants[5]] = xorDecode(encodedParts[constants[10]], encodedParts[constants[11]]);
		strings[constants[6]] = xorDecode(encodedParts[constants[12]], encodedParts[constants[13]]);
		strings[constants[7]] = decryptDes(encodedParts[constants[14]], encodedParts[constants[15]]);
		strings[constants[8]] = decryptDes(encodedParts[constants[16]], encodedParts[constants[17]]);
		strings[constants[9]] = xorDecode(encodedParts[constants[18]], encodedParts[constants[19]]);
		strings[constants[10]] = xorDecode(encodedParts[constants[20]], encodedParts[constants[21]]);
		strings[constants[11]] = decryptWithDigestKey(encodedParts[constants[22]], encodedParts[constants[23]]);
		strings[constants[12]] = decryptWithDigestKey(encodedParts[constants[24]], encodedParts[constants[25]]);
		strings[constants[13]] = decryptDes(encodedParts[constants[26]], encodedParts[constants[27]]);
		strings[constants[14]] = decryptDes(encodedParts[constants[28]], encodedParts[constants[29]]);
		strings[constants[15]] = xorDecode(encodedParts[constants[30]], encodedParts[constants[31]]);
		strings[constants[16]] = xorDecode(encodedParts[constants[32]], encodedParts[constants[33]]);
		strings[constants[17]] = xorDecode(encodedParts[constants[34]], encodedParts[constants[35]]);
		strings[constants[18]] = decryptWithDigestKey(encodedParts[constants[36]], encodedParts[constants[37]]);
		strings[constants[19]] = xorDecode(encodedParts[constants[38]], "");
		strings[constants[20]] = decryptDes("", "");
		strings[constants[21]] = decryptDes("", "");
		strings[constants[22]] = decryptDes("", "");
		// Runs once from the static initializer, so the parts are no longer needed.
		encodedParts = null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static void initConstants() {
		constants = new int[39];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 2;
		constants[3] = 3;
		constants[4] = 4;
		constants[5] = 5;
		constants[6] = 6;
		constants[7] = 7;
		constants[8] = 8;
		constants[9] = 9;
		constants[10] = 10;
		constants[11] = 11;
		constants[12] = 12;
		constants[13] = 13;
		constants[14] = 14;
		constants[15] = 15;
		constants[16] = 16;
		constants[17] = 17;
		constants[18] = 18;
		constants[19] = 19;
		constants[20] = 20;
		constants[21] = 21;
		constants[22] = 22;
		constants[23] = 23;
		constants[24] = 24;
		constants[25] = 25;
		constants[26] = 26;
		constants[27] = 27;
		constants[28] = 28;
		constants[29] = 29;
		constants[30] = 30;
		constants[31] = 31;
		constants[32] = 32;
		constants[33] = 33;
		constants[34] = 34;
		constants[35] = 35;
		constants[36] = 36;
		constants[37] = 37;
		constants[38] = 38;
	}

	private static String decryptWithDigestKey(String text, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			// The AES-style key bytes are the digest of the key text rather than the text itself.
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");
			// constants[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[2], keySpec);
			byte[] encrypted = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(encrypted);
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed decode prints the trace and leaves that strings entry null.
			return null;
		}
	}

	private static String decryptDes(String text, String key) {
		try {
			// Arrays.copyOf keeps the first 8 digest bytes (constants[8]), the key length DES
			// needs.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], keySpec);
			byte[] encrypted = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(encrypted);
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static boolean isNotPositive(int value) {
		return value <= 0;
	}

	static {
		// Order matters: loadEncodedParts and decodeStrings index through constants, and
		// decodeStrings reads the parts loaded just before it.
		initConstants();
		loadEncodedParts();
		decodeStrings();
	}
}
