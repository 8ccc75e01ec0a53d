/*
 * Holds a named text value and builds its toString text from six pieces kept in the static array
 * $. Class initialization fills ints first. It then pulls an encoded table out of the source file
 * name recorded for the class. Last, it decodes the table pairwise into $: three entries by
 * repeating-key XOR, two by Blowfish and one by DES. If the file name holds no table, every slot
 * of $ stays null, and toString concatenates the text null for each piece it uses.
 */
package org.eltevik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The <code>TAG_String</code> tag.
 */
public final class StringTag extends Tag {
  
  private final String value;
	
	/**
	 * Creates the tag.
	 * @param name The name.
	 * @param value The value.
	 */
	public StringTag(String name, String value) {
		super(name);
		this.value = value;
	}
	
	@Override
	public String getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		String name = getName();
		String append = $[0];
		// equals gives 1 on a match, which isZero rejects, so the name appears only when it is
		// non-null and differs from $[1].
		if (isNotNull(name) && isZero(name.equals($[1]) ? 1 : 0)) {
			append = $[2] + getName() + $[3];
		}
		// A null value prints as null through string concatenation.
		return $[4] + append + $[5] + value;
	}
	
	private static String[] $;
	private static int[] ints;
	private static String encodedParts[] = null;

	static {
		// ints must be filled first because the next two steps index it, and initStrings depends
		// on the encodedParts that loadFileNameTable sets.
		initInts();
		loadFileNameTable();
		initStrings();
	}

	// Integer array
	private static void initInts() {
		ints = new int[12];
		ints[0] = (0x4c + 0x44 - 0x7f + 0x73 ^ 0x64 + 0x2 - 0x3f + 0x6f) & (0x26 ^ 0x74 ^ (0x6c ^ 0x2c) ^ -(" ".length()));
		ints[1] = " ".length();
		ints[2] = "  ".length();
		ints[3] = "   ".length();
		ints[4] = 0x5c + 0x15 - -0x5 + 0x37 ^ 0x78 + 0x7 - 0x7b + 0xa5;
		ints[5] = 0x91 + 0x5b - 0xe6 + 0xba ^ 0x27 + 0x90 - 0xaf + 0xbd;
		ints[6] = 0xa6 ^ 0xa0;
		ints[7] = 0x1c ^ 0x1 ^ (0x8d ^ 0x97);
		ints[8] = 75 + 165 - 153 + 93 ^ 22 + 76 - -64 + 26;
		ints[9] = 0x99 ^ 0x90;
		ints[10] = 0x62 + 0x24 - 0x7 + 0x4d ^ 0x77 + 0x27 - 0x44 + 0x6c;
		ints[11] = 0x5c + 0x5 - -0x1 + 0x2f ^ 0x23 + 0x19 - -0x2d + 0x31;
	}

	private static String xorDecode(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// The key cycles over the Base64-decoded characters from position ints[0]; an empty key
		// makes the modulo throw ArithmeticException.
		int keyLoc = ints[0];
		for (char c : data.toCharArray()) {
			sb.append((char) (c ^ keyChars[keyLoc % keyChars.length]));
			keyLoc++;
		}
		return sb.toString();
	}

	private static String blowfishDecrypt(String data, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Blowfish takes the whole MD5 digest of the UTF-8 key as its key bytes.
			byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(digestOfPassword, "Blowfish");

			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure, such as malformed Base64 or a padding mismatch, is printed and the
			// entry becomes null.
			e.printStackTrace();
			return null;
		}
	}

	private static String desDecrypt(String data, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// The MD5 digest is cut to ints[8] bytes to form the DES key.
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
		// Reads the source file name that the class file records, taken from the stack frame at
		// index ints[0].
		String filename = new Exception().getStackTrace()[ints[0]].getFileName();
		// An ordinary identifier-like .java name carries no table, so encodedParts stays null.
		if (filename.matches("[\\w$]+\\.java")) return;
		// The table lies between the first ä and the last ü, with pieces separated by ö; without a
		// ü the substring call throws.
		String strippedFilename = filename.substring(filename.indexOf("\u00e4") + ints[1],
				filename.lastIndexOf("\u00fc"));
		encodedParts = strippedFilename.split("\u00f6");
	}

	// Initialize the string array
	private static void initStrings() {
		$ = new String[ints[6]];
		// With no table, $ keeps its null slots.
		if (encodedParts == null) return;
		// Each entry pairs an encoded piece with the key piece that follows it.
		$[ints[0]] = xorDecode(encodedParts[ints[0]], encodedParts[ints[1]]);
		$[ints[1]] = xorDecode(encodedParts[ints[2]], encodedParts[ints[3]]);
		$[ints[2]] = blowfishDecrypt(encodedParts[ints[4]], encodedParts[ints[5]]);
		$[ints[3]] = xorDecode(encodedParts[ints[6]], encodedParts[ints[7]]);
		$[ints[4]] = blowfishDecrypt(encodedParts[ints[8]], encodedParts[ints[9]]);
		$[ints[5]] = desDecrypt(encodedParts[ints[10]], encodedParts[ints[11]]);
		// Releases the table after decoding, since nothing shown reads it again.
		encodedParts = null;
	}

	private static boolean isZero(int internalState) {
		return internalState == 0;
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}
}
