/*
 * Reads typed values out of Gson objects and arrays, and falls back to a caller's default when a
 * member or element is absent. The array parsers compare the array length with an expected size
 * and throw JsonParseException on a mismatch. That message is built from three text pieces held in
 * decodedStrings. When the class loads, it fills an index table, splits the current frame's source
 * file name into text and key pairs, and decodes them with XOR, DES or Blowfish into
 * decodedStrings.
 */
package optifine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Json {
	/**
	 * Index table read throughout the class, so it must be filled before any other static setup
	 * runs.
	 */
	private static int[] intConstants;
	/**
	 * Alternating encoded text and key pieces at indexes 0 to 11, held only during class
	 * initialization.
	 */
	private static String[] sourceParts;
	/**
	 * Six message pieces: slots 0 to 2 serve the float array error and slots 3 to 5 the int array
	 * error.
	 */
	private static String[] decodedStrings;

	static {
		// The order matters because both later steps index intConstants, and decoding reads
		// sourceParts.
		initIntConstants();
		initSourceParts();
		initDecodedStrings();
	}

	private static String decryptBlowfish(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
				MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// Mode 2 is Cipher.DECRYPT_MODE. The key is the MD5 digest of the key string, and any
			// failure yields null for that slot.
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean intNotEqual(int a, int b) {
		if (a != b) {
			return true;
		} else
			return false;
	}

	private static boolean intLessThan(int a, int b) {
		if (a < b) {
			return true;
		} else
			return false;
	}

	/**
	 * Only a member missing from obj, which makes get return Java null, takes the default; any
	 * present element, including a JSON null, goes to getAsString.
	 */
	public static String getString(JsonObject obj, String key, String defaultValue) {
		JsonElement element = obj.get(key);
		return isNull(element) ? defaultValue : element.getAsString();
	}

	// The encoded strings and their keys are stored in the source file name, separated by marker characters
	private static void initSourceParts() {
		// Index 0 is this frame in initSourceParts, so the name is that of the file this class was
		// compiled from.
		String fileName = (new Exception()).getStackTrace()[intConstants[0]].getFileName();
		// A plain identifier file name carries no payload, so sourceParts stays null and
		// initDecodedStrings leaves every message slot null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		// Takes the text after the first ä up to the last ü and splits it on ö; the +1 skips the ä
		// itself.
		sourceParts = fileName.substring(fileName.indexOf("ä") + intConstants[1], fileName.lastIndexOf("ü"))
			.split("ö");
	}

	public static boolean getBoolean(JsonObject obj, String key, boolean defaultValue) {
		JsonElement element = obj.get(key);
		return isNull(element) ? defaultValue : element.getAsBoolean();
	}

	public static String getString(JsonObject obj, String key) {
		return getString(obj, key, null);
	}

	public static float getFloat(JsonObject obj, String key, float defaultValue) {
		JsonElement element = obj.get(key);
		return isNull(element) ? defaultValue : element.getAsFloat();
	}

	private static void initDecodedStrings() {
		decodedStrings = new String[intConstants[6]];
		if (sourceParts == null) return;
		decodedStrings[intConstants[0]] = decryptXor(sourceParts[intConstants[0]], sourceParts[intConstants[1]]);
		decodedStrings[intConstants[1]] = decryptDes(sourceParts[intConstants[2]], sourceParts[intConstants[3]]);
		decodedStrings[intConstants[2]] = decryptBlowfish(sourceParts[intConstants[4]], sourceParts[intConstants[5]]);
		decodedStrings[intConstants[3]] = decryptXor(sourceParts[intConstants[6]], sourceParts[intConstants[7]]);
		decodedStrings[intConstants[4]] = decryptDes(sourceParts[intConstants[8]], sourceParts[intConstants[9]]);
		decodedStrings[intConstants[5]] = decryptDes(sourceParts[intConstants[10]], sourceParts[intConstants[11]]);
		// Drops the encoded pieces once they are decoded.
		sourceParts = null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	/**
	 * Returns defaultValue for a null element. With expectedSize 3, the array [1, 2] throws, while
	 * [1, 2, 3] yields a new int[3].
	 */
	public static int[] parseIntArray(JsonElement element, int expectedSize, int[] defaultValue) {
		if (isNull(element)) {
			return defaultValue;
		} else {
			JsonArray jsonArray = element.getAsJsonArray();
			// The message joins slot 3, the actual size, slot 4, the expected size, slot 5 and the
			// array text.
			if (intNotEqual(jsonArray.size(), expectedSize))
				throw new JsonParseException(
					decodedStrings[intConstants[3]] + jsonArray.size() + decodedStrings[intConstants[4]]
						+ expectedSize + decodedStrings[intConstants[5]] + jsonArray);
			else {
				int[] intArray = new int[jsonArray.size()];

				for (int i = intConstants[0]; intLessThan(i, intArray.length); ++i) {
					intArray[i] = jsonArray.get(i).getAsInt();
				}

				return intArray;
			}
		}
	}

	public static float[] parseFloatArray(JsonElement element, int expectedSize) {
		return parseFloatArray(element, expectedSize, null);
	}

	/**
	 * Passes null as the default, so a missing element returns null instead of an array.
	 */
	public static int[] parseIntArray(JsonElement element, int expectedSize) {
		return parseIntArray(element, expectedSize, null);
	}

	private static String decryptDes(String encrypted, String key) {
		try {
			// DES takes an 8-byte key, so the 16-byte MD5 digest is cut to its first 8 bytes.
			SecretKeySpec keySpec = new SecretKeySpec(
				Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
					intConstants[8]),
				"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes the input to UTF-8 text, then XORs each char with the key char at the same
	 * position modulo the key length.
	 */
	private static String decryptXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();

		char[] keyArray = key.toCharArray();

		int keyIndex = intConstants[0];

		for (char currentChar : encoded.toCharArray()) {
			// With key "ab", chars 0, 1 and 2 use a, b and a; an empty key makes the modulo throw
			// ArithmeticException.
			decrypted.append((char) (currentChar ^ keyArray[keyIndex % keyArray.length]));
			++keyIndex;
		}

		return String.valueOf(decrypted);
	}

	/**
	 * Same checks as parseIntArray, but it reads each element with getAsFloat and uses message
	 * slots 0 to 2.
	 */
	public static float[] parseFloatArray(JsonElement element, int expectedSize, float[] defaultValue) {
		if (isNull(element)) {
			return defaultValue;
		} else {
			JsonArray jsonArray = element.getAsJsonArray();
			if (intNotEqual(jsonArray.size(), expectedSize))
				throw new JsonParseException(
					decodedStrings[intConstants[0]] + jsonArray.size() + decodedStrings[intConstants[1]]
						+ expectedSize + decodedStrings[intConstants[2]] + jsonArray);
			else {
				float[] floatArray = new float[jsonArray.size()];

				for (int i = intConstants[0]; intLessThan(i, floatArray.length); ++i) {
					floatArray[i] = jsonArray.get(i).getAsFloat();
				}

				return floatArray;
			}
		}
	}

	private static void initIntConstants() {
		// Slot 0 holds 0, and slots 1 to 11 each equal their own index.
		intConstants = new int[12];
		// The & operator binds looser than minus, so this is (3 - 3) & 7, which is 0.
		intConstants[0] = 3 - 3 & (6 ^ 1);
		intConstants[1] = 0xB ^ 0xA;
		intConstants[2] = 0x2F ^ 0x2D;
		intConstants[3] = 0x8 ^ 0xB;
		intConstants[4] = 4;
		intConstants[5] = 0x9 ^ 0xC;
		intConstants[6] = 6;
		intConstants[7] = 7;
		intConstants[8] = 0xF ^ 0x7;
		intConstants[9] = 9;
		intConstants[10] = 10;
		intConstants[11] = 11;
	}
}
