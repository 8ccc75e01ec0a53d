/*
 * Holds a named 16-bit value and builds its toString text from pieces kept in the static array $.
 * The static initializer fills ints first. It then reads an encoded table from the source file
 * name recorded for the class. Last, it decodes six table entries into $ with DES, Blowfish or
 * repeating-key XOR. If the file name carries no table, $ holds only nulls, and toString
 * concatenates the text null in their place.
 */
package org.eltevik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The <code>TAG_Short</code> tag.
 */
public final class ShortTag extends Tag {
	/**
	 * Stored as a primitive; getValue boxes it into a Short on each call.
	 */
	private final short value;
	
	/**
	 * Creates the tag.
	 * @param name The name.
	 * @param value The value.
	 */
	public ShortTag(String name, short value) {
		super(name);
		this.value = value;
	}
	
	@Override
	public Short getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		String name = getName();
		String append = $[0];
		// isZero receives 1 when the name equals $[1], so the name segment is used only for a
		// non-null name that differs from $[1]; a null $[1] never matches.
		if (isNotNull(name) && isZero(name.equals($[1]) ? 1 : 0)) {
			append = $[2] + getName() + $[3];
		}
		return $[4] + append + $[5] + value;
	}
	
	private static String[] $;
	private static int[] ints;
	private static String encodedParts[] = null;

	static {
		// Order matters: the next two steps index ints, and initStrings reads the encodedParts
		// that loadFileNameTable sets.
		initInts();
		loadFileNameTable();
		initStrings();
	}

	// Integer array
	private static void initInts() {
		ints = new int[12];
		ints[0] = (0x5a ^ 0x11 ^ (0x28 ^ 0x53)) & ((0x11 ^ 0x3c) & ~(0x36 ^ 0x1b) ^ (0x87 ^ 0xb7) ^ -(" ".length()));
		ints[1] = " ".length();
		ints[2] = "  ".length();
		ints[3] = "   ".length();
		ints[4] = 0x7c ^ 0x78;
		ints[5] = 3 + 101 - -24 + 13 ^ 22 + 77 - 1 + 38;
		ints[6] = 0x82 ^ 0x84;
		ints[7] = 26 + 86 - 64 + 92 ^ 68 + 90 - 86 + 67;
		ints[8] = 0x85 ^ 0xa1 ^ (0xd ^ 0x21);
		ints[9] = 101 + 116 - 127 + 66 ^ 100 + 145 - 219 + 123;
		ints[10] = 0x85 ^ 0x8f;
		ints[11] = 0x34 ^ 0x3f;
	}

	private static String blowfishDecrypt(String data, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// The whole MD5 digest of the UTF-8 key bytes becomes the Blowfish key.
			byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(digestOfPassword, "Blowfish");

			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			// Data is Base64 text; any failure, such as malformed Base64 or bad padding, is
			// printed and that entry becomes null.
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String desDecrypt(String data, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// The digest is cut to ints[8] bytes to form the DES key.
			byte[] digestOfPassword = Arrays.copyOf(md.digest(key.getBytes(StandardCharsets.UTF_8)), ints[8]);
			SecretKeySpec keySpec = new SecretKeySpec(digestOfPassword, "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// The encoded strings and their keys are read from this class's source file name
	private static void loadFileNameTable() {
		// Takes the file name recorded in the class file from the stack frame at index ints[0].
		String filename = new Exception().getStackTrace()[ints[0]].getFileName();
		// An ordinary identifier-like .java name carries no table, so encodedParts stays null.
		if (filename.matches("[\\w$]+\\.java")) return;
		// Keeps the text after the first ä and before the last ü; with no ü, substring throws.
		String strippedFilename = filename.substring(filename.indexOf("\u00e4") + ints[1],
				filename.lastIndexOf("\u00fc"));
		encodedParts = strippedFilename.split("\u00f6");
	}

	// Initialize the string array
	private static void initStrings() {
		$ = new String[ints[6]];
		// Without a table every slot of $ stays null.
		if (encodedParts == null) return;
		$[ints[0]] = desDecrypt(encodedParts[ints[0]], encodedParts[ints[1]]);
		$[ints[1]] = desDecrypt(encodedParts[ints[2]], encodedParts[ints[3]]);
		$[ints[2]] = blowfishDecrypt(encodedParts[ints[4]], encodedParts[ints[5]]);
		$[ints[3]] = desDecrypt(encodedParts[ints[6]], encodedParts[ints[7]]);
		$[ints[4]] = desDecrypt(encodedParts[ints[8]], encodedParts[ints[9]]);
		$[ints[5]] = xorDecode(encodedParts[ints[10]], encodedParts[ints[11]]);
		// Drops the table reference once the six entries are decoded.
		encodedParts = null;
	}

	private static String xorDecode(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// The key position starts at ints[0] and wraps by modulo, so an empty key throws
		// ArithmeticException for any non-empty data.
		int keyLoc = ints[0];
		for (char c : data.toCharArray()) {
			sb.append((char) (c ^ keyChars[keyLoc % keyChars.length]));
			keyLoc++;
		}
		return sb.toString();
	}

	private static boolean isZero(int internalState) {
		return internalState == 0;
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}
}
