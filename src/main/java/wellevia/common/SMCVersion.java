/*
 * Holds build version constants that are resolved once, when the class loads. The integer fields
 * come straight from the index table, while the two strings are decrypted from segments in the
 * source file name. The file-name reading and the DES and Blowfish steps are the same ones SMCLog
 * uses. initVersionInts must run first, because the reader and the decoders index through
 * versionInts. If the name holds no segments or a decryption fails, mcVersion and versionString
 * are null.
 */
package wellevia.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SMCVersion {

	/**
	 * Assigned only at the end of the static block, after the string table is filled.
	 */
	public static final int versionNumber;
	public static final String mcVersion;
	public static final int buildNumber;
	public static final String versionString;

	private static int[] versionInts;
	/**
	 * versionStrings has two slots, and encodedStrings is released once decoded.
	 */
	private static String[] versionStrings, encodedStrings;
	
	static {
		initVersionInts();
		loadVersionParts();
		initVersionStrings();
		versionNumber = versionInts[0];
		mcVersion = versionStrings[versionInts[1]];
		buildNumber = versionInts[2];
		versionString = versionStrings[versionInts[3]];
	}
	
	private static void initVersionStrings() {
		versionStrings = new String[versionInts[4]];
		if (encodedStrings == null) return;
		// The DES pair uses segment versionInts[1] as ciphertext and segment 1 as key, while the
		// Blowfish pair uses segments 2 and 3.
		versionStrings[versionInts[1]] = decryptDes(encodedStrings[versionInts[1]], encodedStrings[versionInts[3]]);
		versionStrings[versionInts[3]] = decryptBlowfish(encodedStrings[versionInts[4]], encodedStrings[versionInts[5]]);
		encodedStrings = null;
	}

	private static void initVersionInts() { // obfuscated constants
		versionInts = new int[7];
		versionInts[0] = ~31008 & 163116;
		versionInts[1] = (38 ^ 127) & ~(64 ^ 25);
		versionInts[2] = 123 + 94 - 172 + 106 ^ 172 + 50 - 191 + 165;
		versionInts[3] = 1;
		versionInts[4] = 2;
		versionInts[5] = 3;
		versionInts[6] = 96 + 41 - 31 + 36 ^ 84 + 73 - 128 + 105;
	}
	
	private static String decryptDes(String encrypted, String key) {
		try {
			SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), versionInts[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// versionInts[4] is 2, which here serves as Cipher.DECRYPT_MODE and, in
			// initVersionStrings, as the table size.
			cipher.init(versionInts[4], spec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static String decryptBlowfish(String encrypted, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(versionInts[4], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static void loadVersionParts() {
		// Picks the stack frame at position versionInts[1] to read the class's recorded source
		// file name.
		StackTraceElement traceElement = new Exception().getStackTrace()[versionInts[1]];
		String fileName = traceElement.getFileName();
		if (fileName.matches("[\\w$]+\\.java")) return;
		// Keeps the text between the first ä and the last ü, whose ö-separated pieces become the
		// segments.
		String relevantPart = fileName.substring(fileName.indexOf("ä") + versionInts[3], fileName.lastIndexOf("ü"));
		encodedStrings = relevantPart.split("ö");
	}
	
}
