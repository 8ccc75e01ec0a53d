/*
 * On each client tick, once mc.h, mc.f and the map instance's minimap are available, copies this
 * module's settings into the map library's small-map config and faction-overlay flag. The settings
 * are static fields. Their defaults and the mode names they are matched against come from a string
 * table decoded in the static block, where each entry uses XOR, DES or Blowfish. That block must
 * run initIntConstants6, loadStringTable and decodeStrings in this order before assigning
 * defaults, since the defaults read decodedStrings. The constructor registers a HUD entry with the
 * client's HUD manager.
 */
package net.fenvavex.module.mods;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import mapwriter.Mw;
import mapwriter.config.Config;
import mapwriter.fac.FactionInput;

import net.fenvavex.Falcun;
import net.fenvavex.gui.drag.HUD;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@TMod(
		name="Map Writer",
		cat=TCat.MODS
)
public class MapWriter extends Mod {
	
	/**
	 * Every setting here is static, so all instances share one value; the static block seeds them
	 * and onTick reads them.
	 */
	@TValue(
			name="Show faction overlay"
	)
	public static boolean showOverlay;
	
	@TValue(
			name="Map Modes",
			modes = { "Circle", "Rectangle" }
	)
	public static String mode;
	
	@TValue(
			name="Scale",
			min=0.1,
			max=1.0
	)
	public static double mapscale;
	
	@TValue(
			name="Coords Modes",
			modes = { "Small", "Large", "Disabled" }
	)
	public static String coordsMode;
	
	@TValue(
			name="Show border"
	)
	public static boolean showBorder;
	
	/**
	 * Filled by loadStringTable and cleared by decodeStrings, so it is non-null only during class
	 * initialisation.
	 */
	private static String[] rawStrings;
	private static String[] decodedStrings;
	private static int[] intConstants;
	
	@Override
	public void Disable() {
		super.Disable();
	}
	
	// The encoded string table and its keys are embedded in the source file name
	private static void loadStringTable() {
		// Same layout as the other modules: the table lies between the first "ä" (skipped by
		// intConstants[3]) and the last "ü", split on "ö". Missing markers in a packed name make substring throw
		// during class initialisation.
		String fileName = new Exception().getStackTrace()[intConstants[2]].getFileName();
		// With a plain file name rawStrings stays null, so every decodedStrings entry, and the
		// mode defaults copied from them, are null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		rawStrings = fileName.substring(
			fileName.indexOf("ä") + intConstants[3],
			fileName.lastIndexOf("ü")).split("ö");
	}
	
	private static boolean isTrue(int n) {
        return n != 0;
    }

	@SubscribeEvent
	public void onTick(TickEvent.ClientTickEvent event) {
		// The && chain short-circuits, so miniMap.smallMap is dereferenced only after the ready
		// flag and miniMap itself have passed. Nothing is written until all five checks hold.
		if (isNotNull(mc.h) && isNotNull(mc.f) && isTrue(Mw.getInstance().ready ? 1 : 0)
				&& isNotNull(Mw.getInstance().miniMap) && isNotNull(Mw.getInstance().miniMap.smallMap)) {
				Config.smallMap.borderMode = MapWriter.showBorder;
				// The match ignores case. A match sets circular from one constant and any other
				// mode from a second constant.
				if (isTrue(MapWriter.mode.equalsIgnoreCase(decodedStrings[intConstants[2]]) ? 1 : 0)) {
					Config.smallMap.circular = intConstants[3] != 0;
				} else {
					Config.smallMap.circular = intConstants[2] != 0;
				}
				// The check is three-way: two named modes map to their own config strings, and any
				// other value, including an unknown one, falls through to the last entry. Since
				// equalsIgnoreCase(null) is false, a null decoded entry also falls through.
				if (isTrue(MapWriter.coordsMode.equalsIgnoreCase(decodedStrings[intConstants[3]]) ? 1 : 0)) {
					Config.smallMap.coordsMode = decodedStrings[intConstants[4]];
				} else if (isTrue(MapWriter.coordsMode.equalsIgnoreCase(decodedStrings[intConstants[5]]) ? 1 : 0)) {
					Config.smallMap.coordsMode = decodedStrings[intConstants[6]];
				} else {
					Config.smallMap.coordsMode = decodedStrings[intConstants[7]];
				}
				Mw.getInstance().facInput.showMap = MapWriter.showOverlay;
		}
	}

	public MapWriter() {
		// Each new instance adds another HUD entry, placed using the first two integer constants.
		Falcun.get.hudManager.add(new HUD(this, intConstants[0], intConstants[1]));
	}
	
	/**
	 * The key is the MD5 digest of secretKey truncated to intConstants[10] bytes. Any failure
	 * prints the stack trace and returns null, and that null is stored as-is.
	 */
	private static String desDecrypt(String encrypedStrong, String secretKey) {
        try {
            byte[] digestOfPasswordkey = MessageDigest.getInstance("MD5")
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));
            byte[] add8bytePasswordkey = Arrays.copyOf(digestOfPasswordkey, intConstants[10]);
            SecretKey key = new SecretKeySpec(add8bytePasswordkey, "DES");
            // A bare "DES" transformation uses the provider's default mode and padding, so the
            // encrypted entries must have been produced with the same defaults.
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[4] is "  ".length(), which is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[4], key);

            byte[] decodedMessage = Base64.getDecoder().decode(encrypedStrong.getBytes(StandardCharsets.UTF_8));
            byte[] decrypedValue = cipher.doFinal(decodedMessage);
            return new String(decrypedValue, StandardCharsets.UTF_8);
        } catch (Exception exception) {
        	exception.printStackTrace();
            return null;
        }
    }
	
	/**
	 * Unlike desDecrypt, the full MD5 digest becomes the key without truncation. Failures likewise
	 * print the trace and return null.
	 */
	private static String blowfishDecrypt(String encrypedStrong, String secretKey) {
        try {
            byte[] digestOfPasswordkey = MessageDigest.getInstance("MD5")
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKey key = new SecretKeySpec(digestOfPasswordkey, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[4], key);
            byte[] decodedMessage = Base64.getDecoder().decode(encrypedStrong.getBytes(StandardCharsets.UTF_8));
            byte[] decrypedValue = cipher.doFinal(decodedMessage);
            return new String(decrypedValue, StandardCharsets.UTF_8);
        } catch (Exception exception) {
        	exception.printStackTrace();
            return null;
        }
    }
	
	private static void decodeStrings() {
		// The slot count and the DES key length come from the same constant.
		decodedStrings = new String[intConstants[10]];
		if (rawStrings == null) return;
		// Raw entries are consumed in message/key pairs. The constants used for the raw pairs
		// advance by two for each output slot that advances by one.
		decodedStrings[intConstants[2]] = xorDecode(rawStrings[intConstants[2]], rawStrings[intConstants[3]]);
		// A failed DES or Blowfish decryption leaves null in its slot, and the static block may
		// copy that null into a default.
		decodedStrings[intConstants[3]] = desDecrypt(rawStrings[intConstants[4]], rawStrings[intConstants[5]]);
		decodedStrings[intConstants[4]] = desDecrypt(rawStrings[intConstants[6]], rawStrings[intConstants[7]]);
		decodedStrings[intConstants[5]] = xorDecode(rawStrings[intConstants[8]], rawStrings[intConstants[9]]);
		decodedStrings[intConstants[6]] = xorDecode(rawStrings[intConstants[10]], rawStrings[intConstants[11]]);
		decodedStrings[intConstants[7]] = blowfishDecrypt(rawStrings[intConstants[12]], rawStrings[intConstants[13]]);
		decodedStrings[intConstants[8]] = blowfishDecrypt(rawStrings[intConstants[14]], rawStrings[intConstants[15]]);
		decodedStrings[intConstants[9]] = xorDecode(rawStrings[intConstants[16]], rawStrings[intConstants[17]]);
		rawStrings = null;
	}
	
	/**
	 * Fills all 18 entries before loadStringTable reads the stack-frame and skip indices from it.
	 */
	private static void initIntConstants6() {
		intConstants = new int[18];
		intConstants[0] = 0xED ^ 0x95;
		intConstants[1] = (4 ^ 0x46) + (0x62 ^ 0x45) - (0x4D ^ 0xC) + (0xF0 ^ 0x94);
		intConstants[2] = (142 + 20 - 160 + 179 ^ 47 + 28 - 15 + 72) & (0xF5 ^ 0xB1 ^ (0xC5 ^ 0xB0) ^ -" ".length());
		intConstants[3] = " ".length();
		intConstants[4] = "  ".length();
		intConstants[5] = "   ".length();
		intConstants[6] = 0xE4 ^ 0xA5 ^ (0xCC ^ 0x89);
		intConstants[7] = 0xC7 ^ 0xC2;
		intConstants[8] = 0x77 ^ 0x71;
		intConstants[9] = 0x7B ^ 0x44 ^ (0x90 ^ 0xA8);
		intConstants[10] = 0xFB ^ 0xBA ^ (0x60 ^ 0x29);
		intConstants[11] = 0x39 ^ 0x7D ^ (0xD9 ^ 0x94);
		intConstants[12] = 0x95 ^ 0xAA ^ (0x77 ^ 0x42);
		intConstants[13] = 49 + 28 - 69 + 142 ^ 91 + 57 - 67 + 76;
		intConstants[14] = 0xBB ^ 0xB2 ^ (0x39 ^ 0x3C);
		intConstants[15] = 0xCB ^ 0xC6;
		intConstants[16] = 0x3B ^ 0x17 ^ (0xB0 ^ 0x92);
		intConstants[17] = 23 + 133 - 51 + 65 ^ 154 + 158 - 175 + 28;
	}
	
	// Base64-decodes the message, then XORs it with the repeating key
	private static String xorDecode(String encodedMessage, String key) {
		encodedMessage = new String(java.util.Base64.getDecoder().decode(encodedMessage.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
	    StringBuilder decrypted = new StringBuilder();
	    char[] keyArray = key.toCharArray();
	    // Same scheme as in the other modules, but here the key index starts at intConstants[2].
	    int keyIndex = intConstants[2];

	    for (char c : encodedMessage.toCharArray()) {
	        decrypted.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
	        keyIndex++;
	    }

	    return String.valueOf(decrypted);
	}
	
	private static boolean isNotNull(Object object) {
        return object != null;
    }
	
	@Override
	public void Enable() {
		super.Enable();
	}
	
	static {
		initIntConstants6();
		loadStringTable();
		decodeStrings();
		// showOverlay and showBorder start from the same constant. mapscale starts at 1.0, the top
		// of its declared range.
		MapWriter.showOverlay = MapWriter.intConstants[2] != 0;
		MapWriter.mode = MapWriter.decodedStrings[MapWriter.intConstants[8]];
		MapWriter.mapscale = 1.0;
		MapWriter.coordsMode = MapWriter.decodedStrings[MapWriter.intConstants[9]];
		MapWriter.showBorder = MapWriter.intConstants[2] != 0;
	}
}
