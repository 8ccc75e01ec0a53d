/*
 * Watches incoming chat packets and, when a message matches one of five ability texts, queues a
 * timed notification through NotifyManager that lasts for that ability's configured recharge time.
 * The match texts and notification titles come from a static table, decodedStrings, built once
 * when the class loads. The static block calls initSourceFileParts first, to split the source file
 * name into encoded pairs, then initDecodedStrings, which turns each pair into text with one of
 * three decoders. Each ability uses three consecutive table slots: the chat text to match, the
 * header and the body.
 */
package net.fenvavex.module.mods;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.TEvent;
import net.fenvavex.event.events.EventEmpty;
import net.fenvavex.event.events.EventPacket;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.fenvavex.util.NotifyManager;

import unnamed.ColorCodes;
import unnamed.TextPacket;

@TMod(name = "Cooldowns", cat = TCat.RENDER)
public class Cooldowns extends Mod {
	//[[-- CLEAVE --]]
	@TValue(name = "Cleave Timer")
	private boolean cleave = true;
	/**
	 * The default works out to 56 + 230 - 58 + 12 = 240 seconds, and onPack multiplies it by 1000.
	 * Even the maximum of 500 gives 500000 ms, which fits in an int.
	 */
	@TValue(name = "Cleave recharge time (seconds)", min = 0, max = 500)
	private int cleaveTime = 56 + 230 - 58 + 12;
	
	//[[-- SERRATED STIKES --]]
	@TValue(name = "Serrated Strikes Timer")
	private boolean ser = true;
	@TValue(name = "Serrated Strikes recharge time (seconds)", min = 0, max = 500)
	private int serTime = 30;
	
	//[[-- GIGA DRILL BREAKER --]]
	@TValue(name = "Giga Drill Breaker Timer")
	private boolean gdb = true;
	@TValue(name = "Giga Drill Breaker recharge time (seconds)", min = 0, max = 500)
	private int gdbTime = 56 + 230 - 58 + 12;
	
	//[[-- SUPER BREAKER --]]
	@TValue(name = "Super Breaker Timer")
	private boolean sb = true;
	@TValue(name = "Super Breaker recharge time (seconds)", min = 0, max = 500)
	private int sbTime = 56 + 230 - 58 + 12;
	
	//[[-- TREE FELLER --]]
	@TValue(name = "Tree feller Timer")
	private boolean tf = true;
	@TValue(name = "Tree feller recharge time (seconds)", min = 0, max = 500)
	private int tfTime = 56 + 230 - 58 + 12;
	
	/**
	 * The static settings are assigned again at the end of the static initializer.
	 */
	@TValue(name = "Custom Font")
	public static boolean customfont = false;
	
	@TValue(name = "Enderpearl Timer")
	public static boolean ep = true;
	@TValue(name = "EnderPearl (seconds)", min = 0, max = 50)
	public static int epTime = 15;
	
	
	@TValue(name = "Crapple Timer")
	public static boolean cp = true;
	@TValue(name = "Crapple (seconds)", min = 0, max = 500)
	public static int cpTime = 60;
	
	@TValue(name = "Gapple Timer")
	public static boolean gp = true;
	@TValue(name = "Gapple (seconds)", min = 0, max = 500)
	public static int gpTime = 60;
	
	
	@TValue(name = "Fill", display = false)
	public static boolean fill = false;
	

	
	@Override
	public void Enable() {
		super.Enable();
	}
	
	@TEvent(id = EnumEvent.PacketIn)
	public void onPack(EventPacket event) {
		// Any other packet type, or a packet that arrives while Falcun.visible is false, is
		// ignored.
		if(Falcun.visible && event.getPacket() instanceof TextPacket) {
			String str = ((TextPacket)event.getPacket()).getMessage().getText();
			
			//[[-- CLEAVE --]]
			if(cleave && str.equalsIgnoreCase(decodedStrings[0])) {
				// Seconds become milliseconds: the default 240 gives a 240000 ms notification,
				// titled with table slots 1 and 2 in the header and body colours.
				NotifyManager.add(this.cleaveTime * 1000, ColorCodes.header + decodedStrings[1] + ColorCodes.body + decodedStrings[2]);
			}
			
			//[[-- SERRATED STIKES --]]
			if(ser && str.equalsIgnoreCase(decodedStrings[3])) {
				NotifyManager.add(this.serTime * 1000, ColorCodes.header + decodedStrings[4] + ColorCodes.body + decodedStrings[5]);
			}
			
			//[[-- GIGA DRILL BREAKER --]]
			if(gdb && str.equalsIgnoreCase(decodedStrings[6])) {
				NotifyManager.add(this.gdbTime * 1000, ColorCodes.header + decodedStrings[7] + ColorCodes.body + decodedStrings[8]);
			}
			
			//[[-- SUPER BREAKER --]]
			if(sb && str.equalsIgnoreCase(decodedStrings[9])) {
				NotifyManager.add(this.sbTime * 1000, ColorCodes.header + decodedStrings[10] + ColorCodes.body + decodedStrings[11]);
			}
			
			//[[-- TREE FELLER --]]
			if(tf && str.equalsIgnoreCase(decodedStrings[12])) {
				NotifyManager.add(this.tfTime * 1000, ColorCodes.header + decodedStrings[13] + ColorCodes.body + decodedStrings[14]);
			}
		}
	}
	
	@Override
	public void Disable() {
		super.Disable();
	} 
	
	/**
	 * Registered for TickUI but does nothing.
	 */
	@TEvent(id = EnumEvent.TickUI)
	public void onTickUI(EventEmpty event) {
	}
	
	/**
	 * Fifteen slots, three per ability in the order cleave, serrated strikes, giga drill breaker,
	 * super breaker, tree feller.
	 */
	private static String[] decodedStrings;
	/**
	 * Holds the (ciphertext, key text) pairs only between the two init calls.
	 */
	private static String[] encodedStrings;
	
	// The encoded string table is taken from this class's source file name
	private static void initSourceFileParts() {
		// Frame 0 is this method, so this reads the source file name recorded for this class.
		String fileName = new Exception().getStackTrace()[0].getFileName();
		// A plain name such as Cooldowns.java carries no table, so encodedStrings stays null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		String[] parts = fileName.substring(fileName.indexOf("") + 1, fileName.lastIndexOf("")).split("");
		Cooldowns.encodedStrings = parts;
	}
	
	private static void initDecodedStrings() {
		String[] dec = new String[15];
		// With no table every slot stays null, so no chat message triggers a notification.
		if (encodedStrings == null) { Cooldowns.decodedStrings = dec; return; }
		// Each slot takes the next two parts as (data, key text). Slots differ only in which
		// decoder they use.
		dec[0] = Cooldowns.decryptCipherBase64(encodedStrings[0], encodedStrings[1]);
		dec[1] = Cooldowns.decodeXorBase64(encodedStrings[2], encodedStrings[3]);
		dec[2] = Cooldowns.decryptCipherBase64(encodedStrings[4], encodedStrings[5]);
		dec[3] = Cooldowns.decryptDesBase64(encodedStrings[6], encodedStrings[7]);
		dec[4] = Cooldowns.decryptCipherBase64(encodedStrings[8], encodedStrings[9]);
		dec[5] = Cooldowns.decryptCipherBase64(encodedStrings[10], encodedStrings[11]);
		dec[6] = Cooldowns.decryptDesBase64(encodedStrings[12], encodedStrings[13]);
		dec[7] = Cooldowns.decryptCipherBase64(encodedStrings[14], encodedStrings[15]);
		dec[8] = Cooldowns.decryptCipherBase64(encodedStrings[16], encodedStrings[17]);
		dec[9] = Cooldowns.decodeXorBase64(encodedStrings[18], encodedStrings[19]);
		dec[10] = Cooldowns.decryptCipherBase64(encodedStrings[20], encodedStrings[21]);
		dec[11] = Cooldowns.decryptCipherBase64(encodedStrings[22], encodedStrings[23]);
		dec[12] = Cooldowns.decryptCipherBase64("", "");
		dec[13] = Cooldowns.decryptCipherBase64("", "");
		dec[14] = Cooldowns.decryptCipherBase64("", "");
		// Drops the encoded parts once decoding is done.
		encodedStrings = null;
		
		Cooldowns.decodedStrings = dec;
	}
	
	/**
	 * Base64-decodes key as the ciphertext and uses the digest of base64Sec as the key bytes. Any
	 * failure prints the stack trace and returns null.
	 */
	private static String decryptCipherBase64(String key, String base64Sec) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyBytes = digest.digest(base64Sec.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
			
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			
			byte[] encryptedData = Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedData = cipher.doFinal(encryptedData);
			return new String(decryptedData, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static String decodeXorBase64(String sr, String en) {
		// Base64-decodes sr as UTF-8 before the XOR.
		sr = new String(Base64.getDecoder().decode(sr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		
		StringBuilder decrypted = new StringBuilder();
		char[] en_ = en.toCharArray();
		char[] sr_ = sr.toCharArray();
		int keyIndex = 0;
		
		for(char ch : sr_) {
			// Character i is XORed with en[i % en.length], so the key repeats. With a 3-character
			// en, character 3 reuses en[0]. An empty en with a non-empty sr throws
			// ArithmeticException from the modulo.
			decrypted.append((char) (ch ^ en_[keyIndex % en_.length]));
			keyIndex++;
		}
		return (decrypted).toString();
	}
	
	private static String decryptDesBase64(String key, String base64Sec) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] hash = digest.digest(base64Sec.getBytes(StandardCharsets.UTF_8));
			
			// A DES key is 8 bytes, so only the first 8 bytes of the hash are used. Arrays.copyOf
			// pads with zeros if the hash is shorter.
			byte[] keyBytes = Arrays.copyOf(hash, 8);
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
			
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			
			byte[] encryptedData = Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedData = cipher.doFinal(encryptedData);
			
			// Returns null instead, after printing the stack trace, on any decoding or decryption
			// failure.
			return new String(decryptedData, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	static {
		// initSourceFileParts must run first, because initDecodedStrings reads the encodedStrings
		// array it fills.
		initSourceFileParts();
		initDecodedStrings();
		// Resets the static settings to the same values their declarations give, for example
		// epTime 15 and cpTime 60.
		customfont = false;
		ep = true;
		cp = true;
		gp = true;
		fill = false;
		epTime = 15;
		cpTime = 60;
		gpTime = 60;
	}

}
