/*
 * Draws a frames-per-second readout as a movable HUD element in a 50 by 20 box, which is
 * registered with the HUD manager when the module is built. On each TickUI event it scales the GL
 * matrix by the Scale setting and can fill a gradient background. It then draws a label built from
 * mc.C, using either the Roboto HUD font or mc.k, and switches to chroma drawing when Color is one
 * of two sentinel greys. The string pieces it uses come from stringTable, which the static
 * initializer fills by decrypting entries taken from the class's source file name.
 */
package net.fenvavex.module.mods;

import java.awt.Color;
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
import net.fenvavex.fonts.Fonts;
import net.fenvavex.fonts.NahrFont;
import net.fenvavex.gui.drag.HUD;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.fenvavex.util.RenderUtil;

import org.lwjgl.opengl.GL11;

import unnamed.ave;
import unnamed.bew;

@TMod(name = "FPS", cat = TCat.RENDER)
public class FPS extends Mod {
	private boolean isUsingChroma = false;
	@TValue(name="Custom Font")
	public static boolean customFont;
	@TValue(name="Background")
	public static boolean backGround;
	@TValue(name="Scale", min=0.5, max=1.5)
    public static double scaled;
	@TValue(name="Background Color", modes={"Dark", "Light"})
	public static String mode;
	private static String[] stringTable;
	
	@TValue(name="Color")
	public static Color color;
	private static String[] encodedStrings;
	
	public FPS() {
		// Default position; the 50 by 20 HUD box matches the background size and the centering
		// offsets used in onTickUI.
		this.posX = 1.0;
		this.posY = 175.0;
		Falcun.get.hudManager.add(new HUD(this, 50, 20));
	}
	@Override
	public void Enable() {
		super.Enable();
	}
	@TEvent(id = EnumEvent.TickUI)
	public void onTickUI(EventEmpty event) {
		// Nothing is drawn while the client is hidden or the module is off. Scale is copied from
		// the setting on every tick, so a changed setting takes effect on the next frame.
		if (!Falcun.get.visible || !enabled) return;
		this.scale = scaled;
		if (this.mc.t.aC) return;
		bew world = ave.A().h;
		// Keeps only the part of mc.C before the first match of stringTable[0], which split treats
		// as a regex, and then appends stringTable[1].
		String fps = this.mc.C.split(stringTable[0])[0] + stringTable[1];
		// The push pairs with the pop at the end, so the glScaled below applies only to this
		// element.
		GL11.glPushMatrix();
		GL11.glScaled(scale, scale, scale);
		if (backGround) {
		// Both gradient ends are pure black and differ only in alpha, 0xC9 (201) or 0x61 (97),
		// chosen by comparing mode case-insensitively with a table entry.
		RenderUtil.drawGradientRect(posX, posY, posX + 50D, posY + 20D, mode.equalsIgnoreCase(stringTable[2]) == true ? 0xC9000000 : 0x61000000, mode.equalsIgnoreCase(stringTable[3]) == true ? 0xC9000000 : 0x61000000);
		}
		if (customFont) {
			// RGB (5,5,5) and (6,6,6) act as sentinels that select chroma drawing and differ only
			// in the first boolean flag; any other colour is drawn with its own ARGB value.
			if (this.color.getBlue() == 5 && this.color.getRed() == 5 && this.color.getGreen() == 5) {
				// Centers the text in the 50-wide box: a string width of 30 gives x = posX + 25 -
				// 15 = posX + 10.
				RenderUtil.drawCustomFontChromaString(Fonts.RobotoHUD, fps, this.posX + (25.0F - Fonts.RobotoHUD.getStringWidth(fps) / 2.0F), this.posY + 3D, true, true);
			} else if (this.color.getBlue() == 6 && this.color.getRed() == 6 && this.color.getGreen() == 6) {
				RenderUtil.drawCustomFontChromaString(Fonts.RobotoHUD, fps, this.posX + (25.0F - Fonts.RobotoHUD.getStringWidth(fps) / 2.0F), this.posY + 3D, false, true);
			} else {
			Fonts.RobotoHUD.drawString(fps, this.posX + (25.0F - Fonts.RobotoHUD.getStringWidth(fps) / 2.0F), this.posY + 3D, NahrFont.FontType.NORMAL, this.color.getRGB(), this.color.getRGB());
			}
		} else {
			if (this.color.getBlue() == 5 && this.color.getRed() == 5 && this.color.getGreen() == 5) {
				// Same centering idea with 24 and the value of mc.k.a(fps): a value of 30 gives
				// posX + 24 - 15 = posX + 9.
				RenderUtil.drawChromaString(fps, this.posX + (24 - this.mc.k.a(fps) / 2), this.posY + 6D, true, true);
				} else if (this.color.getBlue() == 6 && this.color.getRed() == 6 && this.color.getGreen() == 6) {
					RenderUtil.drawChromaString(fps, this.posX + (24 - this.mc.k.a(fps) / 2), this.posY + 6D, false, true);
				}   else {
				this.mc.k.a(fps, (float)(this.posX + (24 - this.mc.k.a(fps) / 2)), (float)this.posY + 6.0F, this.color.getRGB());
				}
		}
        // Resets the current GL colour to opaque white before the matrix is popped.
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        GL11.glScaled(1.0, 1.0, 1.0);
        GL11.glPopMatrix();
	}
    static {
		// Decryption must finish before mode is assigned, because the default mode is read from
		// stringTable[4].
		loadEncodedStrings();
		decodeStrings();
		scaled = 1D;
		color = Color.WHITE;
		backGround = true;
		mode = stringTable[4];
		customFont = false;
    }
    @Override
	public void Disable() {
		super.Disable();
	}

	// The encoded strings and their keys are carried in the class's source file name
	private static void loadEncodedStrings() {
		String fileName = new Exception().getStackTrace()[0].getFileName();
		// A plain name such as FPS.java carries no entries, so encodedStrings stays null and
		// decodeStrings leaves every table slot null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		encodedStrings = fileName.substring(fileName.indexOf("\u00e4") + 1, fileName.lastIndexOf("\u00fc")).split("\u00f6");
	}

	// Each entry is decoded with the key that follows it
	private static void decodeStrings() {
		// Five slots, matching the indices read by onTickUI and the static initializer.
		stringTable = new String[5];
		if (encodedStrings == null) return;
		stringTable[0] = decryptDes(encodedStrings[0], encodedStrings[1]);
		stringTable[1] = decryptDes(encodedStrings[2], encodedStrings[3]);
		// Only this entry uses Blowfish; the others use DES, and each takes its key from the next
		// odd index.
		stringTable[2] = decryptBlowfish(encodedStrings[4], encodedStrings[5]);
		stringTable[3] = decryptDes(encodedStrings[6], encodedStrings[7]);
		stringTable[4] = decryptDes(encodedStrings[8], encodedStrings[9]);
		// Dropped after decoding, since only stringTable is read afterward.
		encodedStrings = null;
	}

	private static String decryptBlowfish(String data, String key) {
		try {
			// The key is the full 16-byte MD5 of the key string.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String data, String key) {
		try {
			// DES needs an 8-byte key, so only the first 8 of the 16 MD5 bytes are kept.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			// The input is Base64 text, and the decrypted bytes are read as UTF-8. Any failure,
			// such as bad Base64 or bad padding, prints the trace and returns null.
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
