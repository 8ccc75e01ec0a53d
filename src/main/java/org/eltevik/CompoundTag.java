/*
 * Holds a named, read-only map of child tags and renders it as text. The static block runs in a
 * fixed order. It first fills the `constants` index table, then `loadPieces` splits pieces out of
 * the class's recorded source file name, then `initStrings` decodes those pieces into `strings`
 * with XOR, Blowfish or DES. `toString` builds all of its text from `strings`, and `pieces` is
 * cleared once decoding ends.
 */
package org.eltevik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The <code>TAG_Compound</code> tag.
 */
public final class CompoundTag extends Tag {
/**
 * Index table read by every static step and by `toString`; filled before anything else because
 * `loadPieces` and `initStrings` index through it.
 */
private static int[] constants;

static {
	// Order matters: `loadPieces` and `initStrings` both read `constants`, and `initStrings` also
	// reads `pieces`.
	CompoundTag.initConstants();
	CompoundTag.loadPieces();
	CompoundTag.initStrings();
}

/**
 * Decoded text fragments used by `toString`; a slot stays null when its decryption fails or when
 * no pieces were found.
 */
private static String[] strings;

private static void initStrings() {
	// The array is allocated before the null check, so it exists even when `pieces` is null and
	// all slots stay null.
	CompoundTag.strings = new String[CompoundTag.constants[12]];
	if (pieces == null) return;
	// Each slot decodes one ciphertext piece with the key piece indexed by the next `constants`
	// entry, and the decoder (XOR, Blowfish or DES) is fixed per slot.
	CompoundTag.strings[CompoundTag.constants[0]] = CompoundTag.xorDecode(CompoundTag.pieces[CompoundTag.constants[0]],
			CompoundTag.pieces[CompoundTag.constants[1]]);
	CompoundTag.strings[CompoundTag.constants[1]] = CompoundTag.decryptBlowfish(
			CompoundTag.pieces[CompoundTag.constants[2]], CompoundTag.pieces[CompoundTag.constants[3]]);
	CompoundTag.strings[CompoundTag.constants[2]] = CompoundTag.decryptDes(
			CompoundTag.pieces[CompoundTag.constants[4]], CompoundTag.pieces[CompoundTag.constants[5]]);
	CompoundTag.strings[CompoundTag.constants[3]] = CompoundTag.decryptBlowfish(
			CompoundTag.pieces[CompoundTag.constants[6]], CompoundTag.pieces[CompoundTag.constants[7]]);
	CompoundTag.strings[CompoundTag.constants[4]] = CompoundTag.decryptBlowfish(
			CompoundTag.pieces[CompoundTag.constants[8]], CompoundTag.pieces[CompoundTag.constants[9]]);
	CompoundTag.strings[CompoundTag.constants[5]] = CompoundTag.decryptDes(
			CompoundTag.pieces[CompoundTag.constants[10]], CompoundTag.pieces[CompoundTag.constants[11]]);
	CompoundTag.strings[CompoundTag.constants[6]] = CompoundTag.decryptDes(
			CompoundTag.pieces[CompoundTag.constants[12]], CompoundTag.pieces[CompoundTag.constants[13]]);
	CompoundTag.strings[CompoundTag.constants[7]] = CompoundTag.decryptDes(
			CompoundTag.pieces[CompoundTag.constants[14]], CompoundTag.pieces[CompoundTag.constants[15]]);
	CompoundTag.strings[CompoundTag.constants[8]] = CompoundTag.decryptDes(
			CompoundTag.pieces[CompoundTag.constants[16]], CompoundTag.pieces[CompoundTag.constants[17]]);
	CompoundTag.strings[CompoundTag.constants[9]] = CompoundTag.xorDecode(
			CompoundTag.pieces[CompoundTag.constants[18]], CompoundTag.pieces[CompoundTag.constants[19]]);
	CompoundTag.strings[CompoundTag.constants[10]] = CompoundTag.xorDecode(
			CompoundTag.pieces[CompoundTag.constants[20]], CompoundTag.pieces[CompoundTag.constants[21]]);
	CompoundTag.strings[CompoundTag.constants[11]] = CompoundTag.xorDecode(
			CompoundTag.pieces[CompoundTag.constants[22]], CompoundTag.pieces[CompoundTag.constants[23]]);
	// Drops the raw pieces once every slot is decoded; nothing reads them afterwards.
	CompoundTag.pieces = null;
}

/**
 * Read-only view of the caller's map: `getValue` cannot change it, but later changes the caller
 * makes to its own map still show through.
 */
private final Map<String, Tag> value;

/**
 * Creates the tag.
 *
 * @param name The name of the tag.
 * @param value The value of the tag.
 */
public CompoundTag(final String name, final Map<String, Tag> value) {

	super(name);
	// A null map makes `Collections.unmodifiableMap` throw `NullPointerException`, so the tag is
	// never built.
	this.value = Collections.unmodifiableMap(value);
}

/**
 * Raw ciphertext and key pieces split from the file name; null when the name is plain or after
 * `initStrings` finishes.
 */
private static String[] pieces;

@Override
public Map<String, Tag> getValue() {
	return this.value;
}

/**
 * @see Object#toString()
 */
@Override
public String toString() {

	final String name = this.getName();
	// The default name part is used when the tag has no name or its name equals `strings[1]`.
	String append = CompoundTag.strings[CompoundTag.constants[0]];
	// `isZero` on the ternary is true exactly when the name differs from `strings[1]`.
	if (CompoundTag.isNotNull(name)
			&& CompoundTag.isZero(name.equals(CompoundTag.strings[CompoundTag.constants[1]]) ? 1 : 0)) {
		append = String.valueOf(
				new StringBuilder().append(CompoundTag.strings[CompoundTag.constants[2]]).append(this.getName())
						.append(CompoundTag.strings[CompoundTag.constants[3]]));
	}
	final StringBuilder bldr = new StringBuilder();
	// Header built as `strings[4]`, the name part, `strings[5]`, the child count, then
	// `strings[6]`.
	bldr.append(
			String.valueOf(new StringBuilder().append(CompoundTag.strings[CompoundTag.constants[4]]).append(append)
					.append(CompoundTag.strings[CompoundTag.constants[5]]).append(this.value.size())
					.append(CompoundTag.strings[CompoundTag.constants[6]])));
	// Children are rendered in the map's iteration order; in each child's text the regex in
	// `strings[8]` is replaced with `strings[9]`, and the result is wrapped between `strings[7]`
	// and `strings[10]`.
	for (final Map.Entry<String, Tag> entry : this.value.entrySet()) {
		bldr.append(String.valueOf(
				new StringBuilder()
						.append(CompoundTag.strings[CompoundTag.constants[7]])
						.append(entry.getValue().toString()
								.replaceAll(CompoundTag.strings[CompoundTag.constants[8]],
										CompoundTag.strings[CompoundTag.constants[9]]))
						.append(CompoundTag.strings[CompoundTag.constants[10]])));
	}
	bldr.append(CompoundTag.strings[CompoundTag.constants[11]]);
	
	return String.valueOf(bldr);
}

private static boolean isNotNull(final Object object) {
	return object != null;
}

private static boolean isLess(final int value1, final int value2) {
	return value1 < value2;
}

private static boolean isZero(final int value) {
	return value == 0;
}

/**
 * Has to run before `loadPieces` and `initStrings`, since both use these values as indexes and as
 * the array size.
 */
private static void initConstants() {
	constants = new int[24];
	constants[0] = 0x50 & ~0x78;
	constants[1] = " ".length();
	constants[2] = "  ".length();
	constants[3] = "   ".length();
	constants[4] = 0x57 ^ 0x53;
	constants[5] = 0x4F ^ 0x4A;
	constants[6] = 0x43 ^ 0x45;
	constants[7] = 0x59 ^ 0x2B ^ 0x77 ^ 2;
	constants[8] = 1 + 186 - 4 + 7 ^ 176 + 134 - 305 + 177;
	constants[9] = 0x71 ^ 0x78;
	constants[10] = 65 + 57 - 29 + 113 ^ 85 + 66 - 90 + 135;
	constants[11] = 139 + 153 - 289 + 162 ^ 88 + 140 - 72 + 18;
	constants[12] = 0x60 ^ 0x6C;
	constants[13] = 0x30 ^ 0x3D;
	constants[14] = 0x77 ^ 0x79;
	constants[15] = 33 + 187 - 77 + 64 ^ 96 + 15 - -64 + 17;
	constants[16] = 0x1B ^ 0x4F ^ (0x16 ^ 0x52);
	constants[17] = 154 + 29 - 175 + 151 ^ 87 + 92 - 146 + 109;
	constants[18] = 0x8F ^ 0x9D;
	constants[19] = 8 + 43 - 25 + 106 ^ 133 + 94 - 175 + 99;
	constants[20] = 0x7B ^ 0x6F;
	constants[21] = 9 ^ 0x1C;
	constants[22] = 0x63 ^ 0x75;
	constants[23] = 0x13 ^ 0x56 ^ (0xDD ^ 0x8F);
}

/**
 * The key string is hashed with MD5 and all 16 digest bytes form the Blowfish key. The piece is
 * Base64-decoded, decrypted and read as UTF-8. Any failure prints the stack trace and returns
 * null.
 */
private static String decryptBlowfish(final String encryptedString, final String encodingKey) {
	try {
		final SecretKeySpec secretKey = new SecretKeySpec(
				MessageDigest.getInstance("MD5").digest(encodingKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
		final Cipher cipher = Cipher.getInstance("Blowfish");
		// `constants[2]` is the length of a two-space string, 2, which is `Cipher.DECRYPT_MODE`.
		cipher.init(CompoundTag.constants[2], secretKey);
		return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
	} catch (final Exception e) {
		e.printStackTrace();
		return null;
	}
}

/**
 * Base64-decodes the piece to text, then XORs each char with the key's chars in rotation. With a
 * 2-char key, chars 0 through 4 use key positions 0, 1, 0, 1, 0.
 */
private static String xorDecode(final String encrypted, final String encodingKey) {
	final String decodedString = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
	final StringBuilder bldr = new StringBuilder();
	final char[] array = encodingKey.toCharArray();
	// `counter` and `i` start equal and rise together, so `counter` always selects key position
	// `i` modulo the key length.
	int counter = CompoundTag.constants[0];
	final char[] charArray;
	final int length = (charArray = decodedString.toCharArray()).length;
	int i = CompoundTag.constants[0];
	while (CompoundTag.isLess(i, length)) {
		final char character = charArray[i];
		bldr.append((char) (character ^ array[counter++ % array.length]));
		i++;
	}
	return String.valueOf(bldr);
}

// The encrypted string pieces are packed into the source file name between the marker characters.
private static void loadPieces() {
	// Frame 0 is this method, so this is the source file name recorded for this class. A null
	// name, or a packed one without both markers, aborts class initialization.
	final String className = new Exception().getStackTrace()[CompoundTag.constants[0]].getFileName();
	// A plain identifier followed by `.java` holds no pieces: `pieces` stays null, so
	// `initStrings` leaves every slot null.
	if (className.matches("[\\w$]+\\.java")) return;
	// Takes the text after the first `ä` up to the last `ü` and splits it on `ö` into the
	// ciphertext and key pieces.
	CompoundTag.pieces = className.substring(className.indexOf("ä") + CompoundTag.constants[1],
			className.lastIndexOf("ü")).split("ö");
}

/**
 * The MD5 digest of the key string is cut to `constants[8]` bytes before use as the DES key, since
 * DES takes an 8-byte key. Failures print the stack trace and return null.
 */
private static String decryptDes(final String encryptedString, final String encodingKey) {
	try {
		final SecretKeySpec secretKey = new SecretKeySpec(Arrays
				.copyOf(MessageDigest.getInstance("MD5").digest(encodingKey.getBytes(StandardCharsets.UTF_8)),
						CompoundTag.constants[8]),
				"DES");
		final Cipher cipher = Cipher.getInstance("DES");
		cipher.init(CompoundTag.constants[2], secretKey);
		return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
	} catch (final Exception e) {
		e.printStackTrace();
		return null;
	}
}

}
