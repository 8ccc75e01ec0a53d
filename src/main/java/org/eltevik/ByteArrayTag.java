/*
 * Stores a named byte array and renders it as text, using text pieces that are decrypted once when
 * the class loads. The static block fills the index table si, then reads encoded pieces from the
 * source file name that a stack trace reports, then decodes each piece with XOR, Blowfish or DES
 * into strings and drops the encoded input. The order matters: every lookup and decoder indexes
 * through si, so si must be filled before the other two steps run. If the file name is a plain
 * identifier, no pieces are read and every entry of strings stays null.
 */
package org.eltevik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A tag holding a byte array.
 */
public final class ByteArrayTag extends Tag {

	/**
	 * Creates the tag.
	 * 
	 * @param name the name
	 * @param value the value
	 */
	public ByteArrayTag(String name, byte[] value) {
		super(name);
		this.value = value;
	}

	@Override
	public byte[] getValue() {
		// Returns the stored array itself, so a caller who changes it also changes what toString
		// prints.
		return value;
	}

	@Override
	public String toString() {
		StringBuilder hex = new StringBuilder();
		for (byte b : value) {
			// Masking with 0xFF maps the signed byte into 0..255, so -1 prints as FF rather than
			// the sign-extended FFFFFFFF.
			String hexDigits = Integer.toHexString(b & 0xFF).toUpperCase();
			// si[1] is 1, so any value below 16 (one hex digit, for example 10 giving A) gets the
			// piece strings[si[0]] written in front of it.
			if (hexDigits.length() == si[1]) {
				hex.append(strings[si[0]]);
			}

			hex.append(hexDigits).append(strings[si[1]]);
		}
		String name = getName();
		String append = strings[si[2]];
		// A null name, or a name equal to strings[si[3]], keeps the default piece; any other name
		// is wrapped between strings[si[4]] and strings[si[5]].
		if (name != null && name.equals(strings[si[3]]) == false) {
			append = new StringBuilder().append(strings[si[4]]).append(getName()).append(strings[si[5]])
					.toString();
		}
		// The result is strings[si[6]], then the name part, then strings[si[7]], then the hex
		// digits.
		return new StringBuilder().append(strings[si[6]]).append(append).append(strings[si[7]])
				.append(hex.toString()).toString();
	}
	/**
	 * Holds the decoded pieces and is read only through si indices.
	 */
	private static String[] strings;
	private static int[] si;
	private final byte[] value;

	static {
		initIntConstants();
		initEncodedStrings();
		initStrings();
	}

	/**
	 * Fills the index table used by the string lookups.
	 */
	private static void initIntConstants() {
		si = new int[16];
		si[0] = ((0x22 ^ 0x25 ^ (0x24 ^ 0x1d)) & (0xa1 ^ 0x91 ^ (0x40 ^ 0x4e) ^ -1));
		si[1] = (0x1 ^ 0);
		si[2] = (2 ^ 0);
		si[3] = (0x3 ^ 0);
		si[4] = (0xe ^ 0x53 ^ (0xc2 ^ 0x9b));
		si[5] = (0x48 ^ 0x4d);
		si[6] = (23 + 57 - 54 + 141 ^ 123 + 76 - 161 + 123);
		si[7] = (0xe3 ^ 0xa6 ^ (0xfd ^ 0xbf));
		si[8] = (0x9e ^ 0x96);
		si[9] = (0xfd ^ 0x9c ^ (0x7 ^ 0x6f));
		si[10] = (21 + 118 - 47 + 36 ^ 61 + 93 - 65 + 49);
		si[11] = (0x83 ^ 0x88);
		si[12] = (0x35 ^ 0x45 ^ (0xdb ^ 0xa7));
		si[13] = (0x97 ^ 0x9a);
		si[14] = (89 + 1 - 33 + 91 ^ 151 + 32 - 59 + 30);
		si[15] = (0xc2 ^ 0xa8 ^ (0xc7 ^ 0xa2));
	}

	// Base64 decode, then XOR with the repeated key
	private static String xorDecode(String s1, String key) {
		// The key index starts at si[0] and wraps modulo the key length, so an empty key throws
		// ArithmeticException.
		s1 = new String(java.util.Base64.getDecoder().decode(s1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyArr = key.toCharArray();
		int c = si[0];
		for (char t : s1.toCharArray()) {
			t = (char) (t ^ keyArr[(c++) % keyArr.length]);
			sb.append(t);
		}
		return sb.toString();
	}

	private static void initStrings() {
		// Slots si[0] through si[7] are filled, each from a data element paired with the element
		// after it as its key.
		strings = new String[si[8]];
		// Without embedded data the array stays all null.
		if (encodedStrings == null) return;
		strings[si[0]] = xorDecode(encodedStrings[si[0]], encodedStrings[si[1]]);
		strings[si[1]] = xorDecode(encodedStrings[si[2]], encodedStrings[si[3]]);
		strings[si[2]] = blowfishDecrypt(encodedStrings[si[4]], encodedStrings[si[5]]);
		strings[si[3]] = xorDecode(encodedStrings[si[6]], encodedStrings[si[7]]);
		strings[si[4]] = blowfishDecrypt(encodedStrings[si[8]], encodedStrings[si[9]]);
		strings[si[5]] = xorDecode(encodedStrings[si[10]], encodedStrings[si[11]]);
		strings[si[6]] = desDecrypt(encodedStrings[si[12]], encodedStrings[si[13]]);
		strings[si[7]] = desDecrypt(encodedStrings[si[14]], encodedStrings[si[15]]);
		encodedStrings = null;
	}

	// DES decrypt with the first 8 bytes of the key's MD5
	private static String desDecrypt(String desedStr, String key) {
		try {
			// The MD5 digest is cut to si[8] bytes before it becomes the DES key.
			SecretKeySpec key2 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), si[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// si[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(si[2], key2);
			return new String(cipher.doFinal(Base64.getDecoder().decode(desedStr.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			// Any failure leaves a null in the matching slot of strings.
			ex.printStackTrace();
			return null;
		}
	}

	// Blowfish decrypt with the key's MD5
	private static String blowfishDecrypt(String encodedStr, String key) {
		try {
			// The whole MD5 digest is the Blowfish key.
			SecretKeySpec key2 = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(si[2], key2);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	private static String[] encodedStrings;

	/**
	 * Reads the encoded strings embedded in this class's source file name.
	 */
	private static void initEncodedStrings() {
		StackTraceElement[] stackTrace = new Exception().getStackTrace();
		String fileName = stackTrace[si[0]].getFileName();
		// A name made only of word characters before .java carries no data, so encodedStrings
		// stays null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		// The data lies after the first ä and before the last ü and is split on ö, so Xäaöbüy.java
		// gives the elements a and b.
		fileName = fileName.substring(fileName.indexOf("ä") + si[1], fileName.lastIndexOf("ü"));
		encodedStrings = fileName.split("ö");
	}
}
