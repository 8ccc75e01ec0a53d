/*
 * Draws a compass-style strip for the player's facing each UI tick, scaled by a user setting, with
 * two text labels over it. The texture name and labels come from the strings array, which the
 * static block fills once at class load. It first builds the constants table, then reads encoded
 * text from the class's source file name, then decodes it with XOR or DES. Every later step
 * indexes constants, so initConstants has to run first.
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
import net.fenvavex.gui.drag.HUD;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.fenvavex.util.HUDUtils;

import org.lwjgl.opengl.GL11;

import unnamed.avr;
import unnamed.jy;
import unnamed.ns;

@TMod(name = "Direction HUD", cat = TCat.MODS)
public class DirectionHUD extends Mod {

	private static avr scaledResolution;
	protected static float zLevel = -100F;
	
	/**
	 * Each frame, onOverlay copies this into scale, so a change shows on the next tick.
	 */
	@TValue(name = "Scale", min = 0.5, max = 2)
    public static double directionhudscale = 1;
	
	public DirectionHUD() {
		this.posX = 320;
		this.posY = 0;
		// Registers a 65 by 12 draggable box tied to this module's posX and posY.
		Falcun.get.hudManager.add(new HUD(this, 65, 12));
	}
	
	static {
		// This order matters: the two calls after it index constants, and decodeStrings needs
		// encodedStrings loaded.
		initConstants();
		loadEncodedStrings();
		decodeStrings();
	}
	
	@TEvent(id = EnumEvent.TickUI)
	public void onOverlay(EventEmpty event) {
		// When mc.t.aC is set nothing is drawn, and the GL matrix is not pushed.
		if(!Falcun.visible || mc.t.aC) return;
		int x = 0;
		int y = 0;
		scale = directionhudscale;
		// Player yaw mapped to a 0-255 texture offset
		int i = ns.c((mc.h.y * 256F / 360F) + 0.5D) & constants[3];
		mc.P().a(new jy(strings[0]));
		GL11.glPushMatrix();
		GL11.glScaled(scale, scale, scale);
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		int offset = 0;
		// Offsets at or above constants[4] sample a second row of the strip: u moves left by
		// constants[4] and v down by one draw height, constants[1].
		if (i < constants[4]) {
		    HUDUtils.drawTexturedModalRect((int) this.posX + x, (int) this.posY + y, i, offset * constants[5], constants[0], constants[1], zLevel);
		}
		else {
		    HUDUtils.drawTexturedModalRect((int) this.posX + x, (int) this.posY + y, i - constants[4], (offset * constants[5]) + constants[1], constants[0], constants[1], zLevel);
		}
		mc.k.a(strings[1], (int) this.posX + x + constants[7], (int) this.posY + y + constants[6], constants[8]);
		mc.k.a(strings[2], (int) this.posX + x + constants[7], (int) this.posY + y + constants[10], constants[8]);
		GL11.glScaled(1.0, 1.0, 1.0);
		GL11.glPopMatrix();
	}
	
	@Override
	public void Disable() {
		super.Disable();
	}
	
	@Override
	public void Enable() {
		super.Enable();
	}
	
	/**
	 * The text is Base64-decoded, then each char is XORed with the key char at the same index
	 * modulo key length. With a three-char key, char 4 uses key char 1.
	 */
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = encoded.toCharArray();
		char[] input = chars;
		int length = input.length;
		for (int n = 0; n < length; ) {
			char c = input[n];
			builder.append((char)(c ^ keyChars[(keyIndex++ % keyChars.length)]));
			n++;
		}
		return String.valueOf(builder);
	}
	
	private static int[] constants;
	private static String[] encodedStrings;
	private static String[] strings;
	
	/**
	 * The array is built before the null check, so when no encoded text was found the slots stay
	 * null.
	 */
	private static void decodeStrings() {
		strings = new String[constants[11]];
		if (encodedStrings == null) return;
		strings[constants[2]] = xorDecode(encodedStrings[constants[2]], encodedStrings[constants[6]]);
		strings[constants[6]] = desDecode(encodedStrings[constants[9]], encodedStrings[constants[11]]);
		strings[constants[9]] = desDecode(encodedStrings[constants[12]], encodedStrings[constants[10]]);
		encodedStrings = null;
	}
	
	private static String desDecode(String encoded, String key) {
		try {
			// The key is the MD5 digest of the key text, cut to constants[13] bytes.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// constants[9] is two, which is Cipher.DECRYPT_MODE.
			cipher.init(constants[9], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return null;
	}
	
	private static void initConstants() {
		constants = new int[14];
		constants[0] = 186 + 43 - 111 + 123 ^ 69 + 62 - 9 + 54;
		constants[1] = 0x3E ^ 0x15 ^ (0x1E ^ 0x39);
		constants[2] = (0x6B ^ 0x2A) & (0x82 ^ 0xC3 ^ 0xFFFFFFFF);
		constants[3] = 140 + 166 - 293 + 242;
		constants[4] = (0xFA ^ 0xA5) + (0x66 ^ 0x1D) - (0x78 ^ 0x0) + (0xF ^ 0x11);
		constants[5] = 0x7D ^ 0x13 ^ (0x5A ^ 0x2C);
		constants[6] = " ".length();
		constants[7] = 0x5A ^ 0x7A;
		constants[8] = -" ".length() & (~0 & 0xffffff);
		constants[9] = "  ".length();
		constants[10] = 0x97 ^ 0x92;
		constants[11] = "   ".length();
		constants[12] = 5 ^ 0x46 ^ (0xB ^ 0x4C);
		constants[13] = 0x26 ^ 0x16 ^ (0x5B ^ 0x63);
	}
	
	// The encoded strings are carried in the class's source file name attribute
	private static void loadEncodedStrings() {
		String fileName = new Exception().getStackTrace()[constants[2]].getFileName();
		// A plain Java file name means there is no payload, and encodedStrings stays null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		// The payload lies between the first ä and the last ü. It is split on ö.
		encodedStrings = fileName.substring(fileName.indexOf("\u00e4") + constants[6], fileName.lastIndexOf("\u00fc")).split("\u00f6");
	}
}
