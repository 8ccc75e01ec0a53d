/*
 * Locates by reflection a boolean field of Minecraft declared after the field backing
 * renderChunksMany. Class loading fills the index table, then pulls encrypted parts from this
 * class's source file name and decrypts four log messages. getField first identifies the
 * renderChunksMany field by toggling it on the live instance, then asks ReflectorRaw for the
 * boolean field after it, logging a decoded message if either step finds nothing.
 */
package optifine;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Minecraft;

public class FieldLocatorActionKeyF3 implements IFieldLocator {
	private static int[] indexes;
	private static String[] decodedStrings;

	static {
		// Must run first, since the two later steps read indexes for array positions and the
		// cipher mode.
		initIndexes();
		initEncodedParts();
		decodeStrings();
	}

	private static void initIndexes() {
		// Each entry evaluates to its own position, so indexes[n] equals n for n from 0 to 7; for
		// example, 172 ^ 168 is 4.
		indexes = new int[8];
		indexes[0] = (((242 + 23 - 114 + 102) ^ (91 + 145 - 138 + 60))
				& ((155 + 111 - 198 + 135) ^ (17 + 121 - 81 + 111) ^ -" ".length()));
		indexes[1] = " ".length();
		indexes[2] = "  ".length();
		indexes[3] = "   ".length();
		indexes[4] = 172 ^ 168;
		indexes[5] = (146 ^ 165) ^ (64 ^ 114);
		indexes[6] = (75 + 23 - 27 + 98) ^ (162 + 73 - 107 + 47);
		indexes[7] = 103 ^ 96;
	}

	@Override
	public Field getField() {
		Class type = Minecraft.class;
		Field fieldRenderChunksMany = this.getFieldRenderChunksMany();
		if (isNull(fieldRenderChunksMany)) {
			Config.log(String.valueOf(new StringBuilder().append(decodedStrings[indexes[0]]).append(type.getName())
					.append(decodedStrings[indexes[1]])));
			return null;
		}
		// The last argument is indexes[0], which is 0.
		Field field = ReflectorRaw.getFieldAfter(Minecraft.class, fieldRenderChunksMany, Boolean.TYPE, indexes[0]);
		if (isNull(field)) {
			Config.log(String.valueOf(new StringBuilder().append(decodedStrings[indexes[2]]).append(type.getName())
					.append(decodedStrings[indexes[3]])));
			return null;
		}
		return field;
	}

	private static boolean notEqual(int left, int right) {
		return left != right;
	}

	private static boolean lessThan(int left, int right) {
		return left < right;
	}

	// The encoded string parts are stored in the source file name of this class
	private static void initEncodedParts() {
		// Stack frame 0 is this method, so this reads the source file name recorded for this
		// class. A name made only of word characters plus .java carries no parts, which leaves
		// encodedParts and every decoded message null.
		String classFileName = new Exception().getStackTrace()[indexes[0]].getFileName();
		if (classFileName.matches("[\\w$]+\\.java")) return;
		// Text between the first ä and the last ü is split on ö, and decodeStrings reads eight
		// parts from it.
		String[] parts = classFileName.substring(
				classFileName.indexOf("\u00E4") + indexes[1],
				classFileName.lastIndexOf("\u00FC")).split("\u00F6");
		encodedParts = parts;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static String decryptBlowfish(String encrypted, String key) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// The key string is reduced to its 16-byte MD5 digest, which becomes the Blowfish key.
			byte[] keyBytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));

			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// indexes[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(indexes[2], secretKey);
			byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void decodeStrings() {
		decodedStrings = new String[indexes[4]];
		if (encodedParts == null) return;
		// Parts 0 to 5 form three ciphertext and key pairs for Blowfish, and parts 6 and 7 go to
		// xorDecode.
		decodedStrings[indexes[0]] = decryptBlowfish(
				encodedParts[indexes[0]], encodedParts[indexes[1]]);
		decodedStrings[indexes[1]] = decryptBlowfish(
				encodedParts[indexes[2]], encodedParts[indexes[3]]);
		decodedStrings[indexes[2]] = decryptBlowfish(
				encodedParts[indexes[4]], encodedParts[indexes[5]]);
		decodedStrings[indexes[3]] = xorDecode(encodedParts[indexes[6]],
				encodedParts[indexes[7]]);
		encodedParts = null;
	}

	private static String[] encodedParts;

	// Finds the boolean field that follows the value of renderChunksMany in both states
	private Field getFieldRenderChunksMany() {
		Minecraft mc = Minecraft.getInstance();
		boolean originalValue = mc.renderChunksMany;
		Field[] allFields = Minecraft.class.getDeclaredFields();
		// Forces true and then false, recording the boolean fields that hold each value. A field
		// present in both lists mirrored the toggle, as the renderChunksMany field itself does.
		mc.renderChunksMany = indexes[1] != 0;
		Field[] trueFields = ReflectorRaw.getFields(mc, allFields, Boolean.TYPE, Boolean.TRUE);
		mc.renderChunksMany = indexes[0] != 0;
		Field[] falseFields = ReflectorRaw.getFields(mc, allFields, Boolean.TYPE, Boolean.FALSE);
		// Restored before comparing, so the game keeps its own setting.
		mc.renderChunksMany = originalValue;
		Set<Field> trueSet = new HashSet<>(Arrays.asList(trueFields));
		Set<Field> falseSet = new HashSet<>(Arrays.asList(falseFields));
		Set<Field> intersection = new HashSet<>(trueSet);
		intersection.retainAll(falseSet);
		Field[] intersectionArray = intersection.toArray(new Field[intersection.size()]);
		Field result;
		// Any result other than exactly one match gives null, for example when an unrelated flag
		// happened to read true and then false.
		if (notEqual(intersectionArray.length, indexes[1])) {
			result = null;
		} else {
			result = intersectionArray[indexes[0]];
		}
		return result;
	}

	private static String xorDecode(String encrypted, String key) {
		byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
		encrypted = new String(decodedBytes, StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int k = indexes[0];
		char[] encChars;
		int length = (encChars = encrypted.toCharArray()).length;
		int i = indexes[0];
		while (lessThan(i, length)) {
			char c = encChars[i];
			// The key repeats cyclically, so with a 3-character key, character 4 is XORed with key
			// character 1.
			result.append((char) (c ^ keyChars[k % keyChars.length]));
			++k;
			++i;
		}
		return String.valueOf(result);
	}
}
