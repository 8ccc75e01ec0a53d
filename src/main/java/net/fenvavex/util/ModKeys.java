/*
 * Holds one key binding, dab, built from two strings that the static initializer recovers from the
 * class's own source file name and decrypts. Callers must run init, which constructs dab, before
 * register, which hands dab to Forge's ClientRegistry.
 */
package net.fenvavex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraftforge.fml.client.registry.ClientRegistry;

import unnamed.avb;

public class ModKeys {

	/**
	 * Null until init runs.
	 */
	public static avb dab;
	
    private static String[] encodedStrings;
    private static String[] decryptedStrings;
    private static int[] constants;
	
	static {
		// Constants come first because the string steps index into them.
		initConstants();
		
		loadStrings();
		
		initDecryptedStrings();
	}
	
	private static void initConstants() {
		constants = new int[6];
		
		constants[0] = ((0x09 ^ 0x7A ^ (0x12 ^ 0x32)) & (0x48 ^ 0x01 ^ (0xB3 ^ 0xA9) ^ -"a".length()));
		constants[1] = 0x85 ^ 0x96;
		constants[2] = "a".length();
		constants[3] = "aa".length();
		constants[4] = "aaa".length();
		constants[5] = 0xEE ^ 0x81 ^ (0xD6 ^ 0xb1);
	}
	
	public static void register() {
		ClientRegistry.registerKeyBinding(dab);
	}
	
	public static void init() {
		// Uses the two decrypted strings with constants[1] between them; both strings are null if
		// nothing was packed.
		dab = new avb(decryptedStrings[constants[0]], constants[1], decryptedStrings[constants[2]]);
	}
	
	private static void initDecryptedStrings() {
		// Sized "aa".length() = 2; both entries stay null when no packed strings were found.
		decryptedStrings = new String[constants[3]];
		if (encodedStrings == null) return;
		
		decryptedStrings[constants[0]] = decryptDes(encodedStrings[constants[0]], encodedStrings[constants[2]]);
		decryptedStrings[constants[2]] = decryptDes(encodedStrings[constants[3]], encodedStrings[constants[4]]);
		
		encodedStrings = null;
	}
	
	// The encoded strings are packed into this class's source file name
	private static void loadStrings() {
		// Reads the file name of stack frame constants[0]; a plain name such as "ModKeys.java"
		// returns early on the next line.
		String inputString = new Exception().getStackTrace()[constants[0]].getFileName();
		if (inputString.matches("[\\w$]+\\.java")) return;
		
		// Keeps the text between the first "ä" and the last "ü" and splits it on "ö".
		String subString = inputString.substring(inputString.indexOf("\u00e4") + constants[2], inputString.lastIndexOf("\u00fc"));
		encodedStrings = subString.split("\u00f6");
	}
	
    private static String decryptDes(String plaintext, String key) {
		String decrypted = null;
		
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			// The MD5 digest is cut to constants[5] bytes for DES; mode constants[3] = 2 is
			// Cipher.DECRYPT_MODE.
			keyBytes = Arrays.copyOf(keyBytes, constants[5]);
			
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			
			cipher.init(constants[3], keySpec);
			
			byte[] enc = Base64.getDecoder().decode(plaintext.getBytes(StandardCharsets.UTF_8));
			
			// Any failure is printed and null is returned.
			decrypted = new String(cipher.doFinal(enc), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return decrypted;
	}
}
