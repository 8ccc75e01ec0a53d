/*
 * Holds a named double value and renders it as text. The static block fills `constants`, reads
 * pieces from the class's recorded source file name, and decodes them into `strings` with DES,
 * Blowfish or XOR, in that order. `toString` assembles its text from `strings`, and `pieces` is
 * released once decoding ends.
 */
package org.eltevik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The <code>TAG_Double</code> tag.
 */
public final class DoubleTag extends Tag {
/**
 * Index table used by every later static step and by `toString`; it must be filled first.
 */
private static int[] constants;

static {
	DoubleTag.initConstants();
	DoubleTag.loadPieces();
	// Must follow `loadPieces`, because it reads `pieces` and returns early when no pieces were
	// found.
	DoubleTag.initStrings();
}

private static String[] strings;

private static void initStrings() {
	// Allocated before the null check, so a plain file name still leaves an array of null slots.
	DoubleTag.strings = new String[DoubleTag.constants[6]];
	if (pieces == null) return;
	// Each slot pairs a ciphertext piece with the key piece indexed by the next `constants` entry;
	// four slots use DES, one Blowfish and one XOR.
	DoubleTag.strings[DoubleTag.constants[0]] = DoubleTag.decryptDes(DoubleTag.pieces[DoubleTag.constants[0]],
			DoubleTag.pieces[DoubleTag.constants[1]]);
	DoubleTag.strings[DoubleTag.constants[1]] = DoubleTag.decryptDes(DoubleTag.pieces[DoubleTag.constants[2]],
			DoubleTag.pieces[DoubleTag.constants[3]]);
	DoubleTag.strings[DoubleTag.constants[2]] = DoubleTag.decryptDes(DoubleTag.pieces[DoubleTag.constants[4]],
			DoubleTag.pieces[DoubleTag.constants[5]]);
	DoubleTag.strings[DoubleTag.constants[3]] = DoubleTag.decryptBlowfish(DoubleTag.pieces[DoubleTag.constants[6]],
			DoubleTag.pieces[DoubleTag.constants[7]]);
	DoubleTag.strings[DoubleTag.constants[4]] = DoubleTag.xorDecode(DoubleTag.pieces[DoubleTag.constants[8]],
			DoubleTag.pieces[DoubleTag.constants[9]]);
	DoubleTag.strings[DoubleTag.constants[5]] = DoubleTag.decryptDes(DoubleTag.pieces[DoubleTag.constants[10]],
			DoubleTag.pieces[DoubleTag.constants[11]]);
	// Releases the raw pieces after the last slot is decoded.
	DoubleTag.pieces = null;
}

/**
 * Stored as a primitive and boxed to `Double` on each `getValue` call.
 */
private final double value;

/**
 * Creates the tag.
 *
 * @param name The name of the tag.
 * @param value The value of the tag.
 */
public DoubleTag(final String name, final double value) {
	super(name);
	this.value = value;
}

private static String[] pieces;

@Override
public Double getValue() {
	return this.value;
}

/**
 * @see Object#toString()
 */
@Override
public String toString() {

	final String name = this.getName();
	// Default name part used when the name is null or equals `strings[1]`; any other name is
	// wrapped between `strings[2]` and `strings[3]`.
	String append = DoubleTag.strings[DoubleTag.constants[0]];
	// The `? 1 : 0` with `isZero` is true exactly when the name differs from `strings[1]`.
	if (DoubleTag.isNotNull(name)
			&& DoubleTag.isZero(name.equals(DoubleTag.strings[DoubleTag.constants[1]]) ? 1 : 0)) {
		append = String.valueOf(
				new StringBuilder().append(DoubleTag.strings[DoubleTag.constants[2]]).append(this.getName())
						.append(DoubleTag.strings[DoubleTag.constants[3]]));
	}
	// Output is `strings[4]`, the name part, `strings[5]`, then the value in `StringBuilder`'s
	// double form.
	return String.valueOf(new StringBuilder().append(DoubleTag.strings[DoubleTag.constants[4]]).append(append)
			.append(DoubleTag.strings[DoubleTag.constants[5]]).append(this.value));
}

private static boolean isNotNull(final Object object) {
	return object != null;
}

/**
 * Values here serve as array sizes, piece indexes, the cipher mode and the DES key length, so this
 * must run before every other static step.
 */
private static void initConstants() {
	constants = new int[12];
	constants[0] = (101 + 112 - 127 + 100 ^ 103 + 70 - 143 + 113)
			& (0xDB ^ 0xA0 ^ (0xD9 ^ 0x97) ^ -" ".length());
	constants[1] = " ".length();
	constants[2] = "  ".length();
	constants[3] = "   ".length();
	constants[4] = 8 ^ 0xC;
	constants[5] = 82 + 13 - -62 + 27 ^ 87 + 23 - 28 + 107;
	constants[6] = 65 + 19 - -65 + 23 ^ 165 + 138 - 198 + 65;
	constants[7] = 0x9C ^ 0x9B;
	constants[8] = 11 ^ 56 ^ (3 ^ 56);
	constants[9] = 58 ^ 51;
	constants[10] = 95 ^ 85;
	constants[11] = 124 ^ 119;
}

private static boolean isZero(final int value) {
	return value == 0;
}

/**
 * Uses the full 16-byte MD5 digest of the key string as the Blowfish key, decrypts the
 * Base64-decoded piece and reads the result as UTF-8; on any exception it prints the trace and
 * returns null.
 */
private static String decryptBlowfish(final String encryptedString, final String encodingKey) {
	try {
		final SecretKeySpec secretKey = new SecretKeySpec(
				MessageDigest.getInstance("MD5").digest(encodingKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
		final Cipher cipher = Cipher.getInstance("Blowfish");
		// `constants[2]` is 2, which is `Cipher.DECRYPT_MODE`.
		cipher.init(DoubleTag.constants[2], secretKey);
		return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
	} catch (final Exception e) {
		e.printStackTrace();
		return null;
	}
}

private static boolean isLess(final int value1, final int value2) {
	return value1 < value2;
}

/**
 * Each decoded char is XORed with the key char at its own index modulo the key length. With a
 * 3-char key, chars 0 through 3 use key positions 0, 1, 2, 0.
 */
private static String xorDecode(final String encrypted, final String encodingKey) {
	final String decodedString = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
	final StringBuilder bldr = new StringBuilder();
	final char[] array = encodingKey.toCharArray();
	int counter = DoubleTag.constants[0];
	final char[] charArray;
	final int length = (charArray = decodedString.toCharArray()).length;
	int i = DoubleTag.constants[0];
	while (DoubleTag.isLess(i, length)) {
		final char character = charArray[i];
		bldr.append((char) (character ^ array[counter++ % array.length]));
		i++;
	}
	return String.valueOf(bldr);
}

/**
 * The MD5 digest is truncated to `constants[8]` bytes to fit DES's 8-byte key. A failure prints
 * the trace and returns null, leaving that slot null.
 */
private static String decryptDes(final String encryptedString, final String encodingKey) {
	try {
		final SecretKeySpec secretKey = new SecretKeySpec(Arrays
				.copyOf(MessageDigest.getInstance("MD5").digest(encodingKey.getBytes(StandardCharsets.UTF_8)),
						DoubleTag.constants[8]),
				"DES");
		final Cipher cipher = Cipher.getInstance("DES");
		cipher.init(DoubleTag.constants[2], secretKey);
		return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
	} catch (final Exception e) {
		e.printStackTrace();
		return null;
	}
}

// The encrypted string pieces are packed into the source file name between the marker characters.
private static void loadPieces() {
	// Frame 0 is this method, so this is the source file name recorded for this class. A null
	// name, or a packed one without both markers, aborts class initialization.
	final String className = new Exception().getStackTrace()[DoubleTag.constants[0]].getFileName();
	// A plain identifier file name carries no pieces, so `pieces` stays null.
	if (className.matches("[\\w$]+\\.java")) return;
	// Pieces are the text between the first `ä` and the last `ü`, split on `ö`.
	DoubleTag.pieces = className.substring(className.indexOf("ä") + DoubleTag.constants[1],
			className.lastIndexOf("ü")).split("ö");
}

}
