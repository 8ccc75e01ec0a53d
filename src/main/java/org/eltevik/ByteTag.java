/*
 * Stores a named single byte and renders it as text from pieces that are decrypted when the class
 * loads. The static block fills si, reads encoded pieces from the source file name, then decodes
 * them with DES, Blowfish or XOR into strings. Each step reads si, so that table must come first.
 */
package org.eltevik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A tag holding a single byte.
 */
public final class ByteTag extends Tag {

	/**
	 * Creates the tag.
	 * 
	 * @param name the name
	 * @param value the value
	 */
	public ByteTag(String name, byte value) {
		super(name);
		this.value = value;
	}

	@Override
	public Byte getValue() {
		// The primitive byte is boxed into a Byte on each call.
		return value;
	}

	@Override
	public String toString() {
		String name = getName();
		String append = strings[si[0]];
		// A null name, or one equal to strings[si[1]], keeps strings[si[0]]; any other name goes
		// between strings[si[2]] and strings[si[3]].
		if (name != null && name.equals(strings[si[1]]) == false) {
			append = new StringBuilder().append(strings[si[2]]).append(getName()).append(strings[si[3]])
					.toString();
		}
		// StringBuilder appends the byte as a signed decimal, so a value of -5 prints as -5.
		return new StringBuilder().append(strings[si[4]]).append(append).append(strings[si[5]])
				.append(value).toString();
	}
	private static int[] si;
	private static String[] strings;
	private final byte value;

	static {
		initIntConstants();
		initEncodedStrings();
		initStrings();
	}

	/**
	 * Fills the index table used by the string lookups.
	 */
	private static void initIntConstants() {
		si = new int[12];
		si[0] = ((0x38 ^ 0x49 ^ (0x35 ^ 0)) & (176 + 41 - 197 + 189 ^ 1 + 85 - 66 + 129 ^ -1));
		si[1] = (0x2 ^ 0x3);
		si[2] = (2 ^ 0);
		si[3] = (0x3 ^ 0);
		si[4] = (57 + 94 - 135 + 114 ^ 91 + 113 - 152 + 82);
		si[5] = (0x35 ^ 0x3d ^ (0x5f ^ 0x52));
		si[6] = (0x72 ^ 0x74);
		si[7] = (0x45 ^ 0x26 ^ (0x72 ^ 0x16));
		si[8] = (0x3d ^ 0x2b ^ (0xb8 ^ 0xa6));
		si[9] = (0x65 ^ 0x78 ^ (0x45 ^ 0x51));
		si[10] = (0xf9 ^ 0x90 ^ (0x9 ^ 0x6a));
		si[11] = (0x72 ^ 0x79);
	}

	// Base64 decode, then XOR with the repeated key
	private static String xorDecode(String s, String key) {
		s = new String(java.util.Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyArr = key.toCharArray();
		int c = si[0];
		for (char t : s.toCharArray()) {
			t = (char) (t ^ keyArr[(c++) % keyArr.length]);
			sb.append(t);
		}
		return sb.toString();
	}

	private static void initStrings() {
		// Slots si[0] through si[5] are filled; each decoder takes a data element and the element
		// after it as its key.
		strings = new String[si[6]];
		// Without embedded data every slot stays null, and toString then appends the word null.
		if (encodedStrings == null) return;
		strings[si[0]] = desDecrypt(encodedStrings[si[0]], encodedStrings[si[1]]);
		strings[si[1]] = blowfishDecrypt(encodedStrings[si[2]], encodedStrings[si[3]]);
		strings[si[2]] = desDecrypt(encodedStrings[si[4]], encodedStrings[si[5]]);
		strings[si[3]] = desDecrypt(encodedStrings[si[6]], encodedStrings[si[7]]);
		strings[si[4]] = blowfishDecrypt(encodedStrings[si[8]], encodedStrings[si[9]]);
		strings[si[5]] = xorDecode(encodedStrings[si[10]], encodedStrings[si[11]]);
		// Dropping the encoded input means initStrings cannot run a second time.
		encodedStrings = null;
	}
	private static String[] encodedStrings;

	/**
	 * Reads the encoded strings embedded in this class's source file name.
	 */
	private static void initEncodedStrings() {
		StackTraceElement[] stackTrace = new Exception().getStackTrace();
		// The stack frame at index si[0] supplies the file name recorded in the class.
		String fileName = stackTrace[si[0]].getFileName();
		if (fileName.matches("[\\w$]+\\.java")) return;
		// The text between the first ä and the last ü is split on ö into alternating data and key
		// elements.
		fileName = fileName.substring(fileName.indexOf("ä") + si[1], fileName.lastIndexOf("ü"));
		encodedStrings = fileName.split("ö");
	}

	// DES decrypt with the first 8 bytes of the key's MD5
	private static String desDecrypt(String desedStr, String key) {
		try {
			// The MD5 digest is trimmed to si[8] bytes for the DES key.
			SecretKeySpec key2 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), si[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(si[2], key2);
			return new String(cipher.doFinal(Base64.getDecoder().decode(desedStr.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			// On any failure this prints the trace and returns null for that slot.
			ex.printStackTrace();
			return null;
		}
	}

	// Blowfish decrypt with the key's MD5
	private static String blowfishDecrypt(String encodedStr, String key) {
		try {
			SecretKeySpec key2 = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(si[2], key2);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
