/*
 * A settings-menu element for one module: it draws the module row (background textures, enabled or
 * disabled indicator, title, separator, key name), lays out child sub-elements below it, and turns
 * mouse and key events into module changes. draw records startX and startY, and mouseReleased
 * hit-tests against them, so it acts on the last drawn position. setupSubElements fills
 * subElements from the module's values, and each event is forwarded to every child. The static
 * initializer must fill constants first, because initKeyParts and initStrings both index it, and
 * keyParts before strings, because initStrings reads and then discards it.
 */
package net.fenvavex.gui.menu.elements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.fonts.Fonts;
import net.fenvavex.gui.menu.Element;
import net.fenvavex.gui.menu.SubElement;
import net.fenvavex.gui.menu.elements.subelements.SEModButton;
import net.fenvavex.gui.menu.elements.subelements.SEModColor;
import net.fenvavex.gui.menu.elements.subelements.SEModHalfButton;
import net.fenvavex.gui.menu.elements.subelements.SEModKeybind;
import net.fenvavex.gui.menu.elements.subelements.SEModModes;
import net.fenvavex.gui.menu.elements.subelements.SEModSliderDouble;
import net.fenvavex.gui.menu.elements.subelements.SEModSliderFloat;
import net.fenvavex.gui.menu.elements.subelements.SEModSliderInt;
import net.fenvavex.gui.menu.elements.subelements.SEModTextbox;
import net.fenvavex.module.Mod;
import net.fenvavex.module.Value;
import net.fenvavex.module.mods.ScoreboardHUD;
import net.fenvavex.util.RenderUtil;

import org.lwjgl.input.Keyboard;

import unnamed.Minecraft;
import unnamed.ResourceLocation;

public class TEModule extends Element {
	private static int[] constants;
	private static String[] strings;
	private static String[] keyParts;
	
	static {

		initConstants();
		initKeyParts();
		initStrings();
	}
	
	private Mod module;
	
	/**
	 * True while the row waits for the next key press; set by a click on the bind area in
	 * mouseReleased and cleared by keyTyped.
	 */
	private boolean binding = constants[0] != 0;
	
	public TEModule(Mod module) {
		this.module = module;
		this.title = module.name;
		this.description = module.desc;
	}
	
	@Override
	public void draw(int mX, int mY, int mouseX, int mouseY) {
		// Saved for mouseReleased, whose hit areas are offsets from these coordinates.
		startX = mX;
		startY = mY;
		
		RenderUtil.drawExtraLongRectangleTexture(new ResourceLocation(strings[constants[0]]), 10.0F, mX + constants[2], mY - constants[3]);
				
		if(isTrue(title.equals(strings[constants[4]]) | title.equals(strings[constants[5]]) | title.equals(strings[constants[6]]) | title.equals(strings[constants[7]]) | title.equals(strings[constants[3]]) | title.equals(strings[constants[8]]) | title.equals(strings[constants[9]]) | title.equals(strings[constants[10]]) | title.equals(strings[constants[11]]) | title.equals(strings[constants[1]]) | title.equals(strings[constants[12]]) | title.equals(strings[constants[13]]) | title.contains(strings[constants[14]]) ? 1 : 0)) {
			RenderUtil.drawLongRectangleTexture(new ResourceLocation(strings[constants[15]]), 10.0F, mX + constants[16], mY - constants[3]);
		}
		
		if(isTrue(module.enabled ? 1 : 0)) {
			RenderUtil.drawLongRectangleTexture(new ResourceLocation(strings[constants[17]]), 10.0F, mX + constants[18], mY - constants[3]);
		}else{
			RenderUtil.drawLongRectangleTexture(new ResourceLocation(strings[constants[19]]), 10.0F, mX + constants[18], mY - constants[3]);
		}
		
		Fonts.RobotoMedium.drawString(title, mX, mY, constants[20]);
		
		RenderUtil.drawRect(mX, mY + constants[13], mX + constants[21], mY + constants[14], constants[22]);
		// sY is the running vertical offset below the header. wasNext is true while a half-width
		// button sits alone in the left column waiting for a partner.
		int sY = constants[0];
		SubElement prevElement = null;
		boolean wasNext = (constants[0] != 0);
		for(SubElement t : subElements) {
			// Two half buttons in a row: the first takes the left column and the second goes to
			// the right at a fixed x offset, and only the completed pair advances sY. With H1, H2,
			// H3, then S: H1 left, H2 right with sY += height, H3 left and pending, and S closes
			// the row.
			if(isNotNull(prevElement) && isTrue(prevElement instanceof SEModHalfButton ? 1 : 0) && isTrue(t instanceof SEModHalfButton ? 1 : 0)) {
				if(isFalse(wasNext ? 1 : 0)) {
					t.draw(mX, mY + constants[19] + sY, mouseX, mouseY);
					
					wasNext = (constants[4] != 0);
				}else {
					t.draw(mX + constants[23], mY + constants[19] + sY, mouseX, mouseY);
					wasNext = (constants[0] != 0);
					sY += t.height;
				}
			} else if(isTrue(t instanceof SEModHalfButton ? 1 : 0)){
				t.draw(mX, mY + constants[19] + sY, mouseX, mouseY);
				wasNext = (constants[4] != 0);
			}else{
				// A left half button was never paired, so its row is closed with a fixed 8 pixel
				// step instead of its own height before this full-width element is drawn.
				if(isTrue(wasNext ? 1 : 0)) sY += 8;
				t.draw(mX, mY + constants[19] + sY, mouseX, mouseY);
				sY += t.height;
			}
			
			prevElement = t;
		}
		
		// While binding, a placeholder string replaces the key name. The width used for centring
		// is measured on the same choice, so the text stays centred at mX plus a fixed offset.
		String keyName = binding ? strings[constants[24]] : Keyboard.getKeyName(module.keybind);
		Fonts.RobotoMedium.drawString(keyName, mX + constants[25] - Fonts.RobotoMedium.getStringWidth(binding ? strings[constants[26]] : Keyboard.getKeyName(module.keybind)) / 2.0F, mY - constants[5], constants[20]);
	}

	@Override
	public void mouseReleased(int mX, int mY, int state) {
		// All four hit areas below share one vertical band around startY. The comparisons are
		// strict, so clicks exactly on an edge miss. The checks are separate ifs, so a release
		// inside overlapping areas triggers each of them.
		if(isGreater(mX, startX + constants[16]) && isLess(mX, startX + constants[27]) && isGreater(mY, startY - constants[3]) && isLess(mY, startY + constants[1])) {
			if(isTrue(title.equals(strings[constants[28]]) | title.equals(strings[constants[29]]) | title.equals(strings[constants[30]]) | title.equals(strings[constants[31]]) | title.equals(strings[constants[32]]) | title.equals(strings[constants[33]]) | title.equals(strings[constants[34]]) | title.equals(strings[constants[35]]) | title.equals(strings[constants[36]]) | title.equals(strings[constants[37]]) | title.equals(strings[constants[38]]) | title.equals(strings[constants[39]]) ? 1 : 0)) {
				// For titles in this list, the stored position is reset from two values of
				// Minecraft.A(), each divided by the same slot.
				module.posX = Minecraft.A().d / constants[7];
				module.posY = Minecraft.A().e / constants[7];
			}
			
			if(isTrue(title.contains(strings[constants[40]]) ? 1 : 0)) {
				ScoreboardHUD.offsetX = constants[0];
				ScoreboardHUD.offsetY = constants[0];
			}
		}
		// Clears the keybind to slot 0, which is zero, unless the module name contains the
		// excluded string.
		if(isGreater(mX, startX + constants[2]) && isLess(mX, startX + constants[41]) && isGreater(mY, startY - constants[3]) && isLess(mY, startY + constants[1]) && isFalse(module.name.contains(strings[constants[42]]) ? 1 : 0)) {
			module.keybind = constants[0];
		}
		if(isGreater(mX, startX + constants[43]) && isLess(mX, startX + constants[44]) && isGreater(mY, startY - constants[3]) && isLess(mY, startY + constants[1])) {
			// Starts binding mode. The next keyTyped call assigns the key.
			binding = (constants[4] != 0);
		}
		if(isGreater(mX, startX + constants[18]) && isLess(mX, startX + constants[21]) && isGreater(mY, startY - constants[3]) && isLess(mY, startY + constants[1])) {
			module.Toggle();
		}

		// Children get every release, whether or not one of the row's areas was hit.
		for(SubElement t : subElements) {
			t.mouseReleased(mX, mY, state);
		}
	}
	
	@Override
	public void keyTyped(char typedChar, int keyCode) {
		// The first key pressed after the bind area was clicked becomes the module's keybind, and
		// binding ends. The key is still forwarded to the children below.
		if(isTrue(binding ? 1 : 0)) {
			module.keybind = keyCode;
			
			binding = (constants[0] != 0);
		}

		for(SubElement t : subElements) {
			t.keyTyped(typedChar, keyCode);
		}
	}
	
	@Override
	public void mouseClicked(int mX, int mY, int mouseButton) {

		for(SubElement t : subElements) {
			t.mouseClicked(mX, mY, mouseButton);
		}
	}
	
	@Override
	public void setupSubElements() {
		// Booleans become half-width buttons when the module has at least the slot 1 number of
		// values of all types combined, otherwise full buttons. Unlike the other types, they
		// ignore the display flag. They are added first, so they are drawn first and can pair up
		// in draw.
		for(Value val : module.getValues(Value.ValueType.BOOLEAN)) {
			if(isAtLeast(module.valuesList.size(), constants[1])) {
				subElements.add(new SEModHalfButton(module, val));
			}else{
				subElements.add(new SEModButton(module, val));
			}
		}
		
		for(Value val : module.getValues(Value.ValueType.STRING)) {
			if(isTrue(val.display ? 1 : 0)) {
				subElements.add(new SEModTextbox(module, val));
			}
		}
		
		for(Value val : module.getValues(Value.ValueType.INT)) {
			if(isTrue(val.display ? 1 : 0)) {
				// Int values marked as keybinds get a key-capture element instead of a slider.
				if(isTrue(val.keybind ? 1 : 0)) {
					subElements.add(new SEModKeybind(module, val));
				}else{
					subElements.add(new SEModSliderInt(module, val));
				}
			}
		}
		
		for(Value val : module.getValues(Value.ValueType.FLOAT)) {
			if(isTrue(val.display ? 1 : 0)) {
				subElements.add(new SEModSliderFloat(module, val));
			}
		}
		
		for(Value val : module.getValues(Value.ValueType.DOUBLE)) {
			if(isTrue(val.display ? 1 : 0)) {
				subElements.add(new SEModSliderDouble(module, val));
			}
		}
		
		for(Value val : module.getValues(Value.ValueType.MODE)) {
			if(isTrue(val.display ? 1 : 0)) {
				subElements.add(new SEModModes(module, val));
			}
		}
		
		for(Value val : module.getValues(Value.ValueType.COLOR)) {
			if(isTrue(val.display ? 1 : 0)) {
				subElements.add(new SEModColor(module, val));
			}
		}
	}
	
	/**
	 * Small predicates used throughout the class. Boolean conditions are passed as 1 or 0 and
	 * tested here against zero.
	 */
	private static boolean isTrue(int n) {
		return n != 0;
	}

	private static boolean isFalse(int n) {
		return n == 0;
	}

	private static boolean isNotNull(Object n) {
		return n != null;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	/**
	 * Fills the table of ints that every layout offset, colour and string index in the class reads
	 * from. Slots 4, 5 and 6 are the lengths of one, two and three spaces (1, 2, 3), and slot 20
	 * is -1. Slot 45 sizes the strings array.
	 */
	private static void initConstants() {
		constants = new int[46];
		// A value ANDed with its own complement gives zero, so slot 0 is 0. It serves as false, as
		// the first index and as the cleared keybind.
		constants[0] = (0xb ^ 0x2d) & ~(0xa ^ 0x2c);
		constants[1] = 0x44 ^ 0x6c ^ (0x2b ^ 9);
		constants[2] = 153 + 71 - 45 + 16;
		constants[3] = 78 + 99 - 74 + 27 ^ 20 + 38 - 20 + 97;
		constants[4] = " ".length();
		constants[5] = "  ".length();
		constants[6] = "   ".length();
		constants[7] = 155 + 77 - 223 + 150 ^ 8 + 108 - -11 + 28;
		constants[8] = 0xa7 ^ 0xa1;
		constants[9] = 9 + 4 - -61 + 95 ^ 91 + 121 - 142 + 104;
		constants[10] = 0xcb ^ 0xc3;
		constants[11] = 9 ^ 0;
		constants[12] = 0xb1 ^ 0xba;
		constants[13] = 0x22 ^ 0x62 ^ (0x1b ^ 0x57);
		constants[14] = 0x47 ^ 0x4a;
		constants[15] = 0xc ^ 0x7a ^ (0x70 ^ 8);
		constants[16] = 56 + 31 - 27 + 68 + (0x48 ^ 0x62) - (0x4f ^ 0x23) + (0x62 ^ 0x2c);
		constants[17] = "  ".length() ^ (0x28 ^ 0x25);
		constants[18] = 137 + 197 - 91 + 12;
		constants[19] = 0x12 ^ 7 ^ (0x65 ^ 0x60);
		constants[20] = -" ".length();
		constants[21] = ~0x5442 & 0x5573;
		constants[22] = -(~0x347c & 0x7c7d) & (~0x1088 & 0x3f267fba);
		constants[23] = (0xe ^ 0x51) + (0x6b ^ 0x7f) - -(0x94 ^ 0xbc) + "  ".length();
		constants[24] = 0xa7 ^ 0xb6;
		constants[25] = 217 + 71 - 244 + 182;
		constants[26] = 0x5a ^ 0x48;
		constants[27] = 13 + 3 - -33 + 138;
		constants[28] = 0x33 ^ 0x20;
		constants[29] = 96 + 26 - 98 + 110 ^ 51 + 63 - 32 + 64;
		constants[30] = 0x59 ^ 0x4c;
		constants[31] = 0x4a ^ 9 ^ (0x51 ^ 4);
		constants[32] = 0x7a ^ 0x6d;
		constants[33] = 0 ^ 0x18;
		constants[34] = 0x58 ^ 0x6d ^ (0xa2 ^ 0x8e);
		constants[35] = 0x48 ^ 0x2f ^ (0x31 ^ 0x4c);
		constants[36] = 142 + 174 - 170 + 33 ^ 4 + 56 - -85 + 23;
		constants[37] = 0x11 ^ 0xd;
		constants[38] = 0x9c ^ 0x81;
		constants[39] = 0x4a ^ 0x34 ^ (0xc1 ^ 0xa1);
		constants[40] = "   ".length() ^ (0x17 ^ 0xb);
		constants[41] = 36 + 71 - 105 + 208;
		constants[42] = 0x69 ^ 0x45 ^ (0xb8 ^ 0xb4);
		constants[43] = 44 + 61 - 22 + 46 + (16 + 162 - 124 + 112) - (141 + 192 - 248 + 127) + (101 + 54 - 111 + 84);
		constants[44] = (0x31 ^ 0xb) + (159 + 110 - 128 + 70) - (162 + 108 - 43 + 15) + (134 + 186 - 261 + 161);
		constants[45] = 78 + 145 - 164 + 117 ^ 4 + 126 - 115 + 130;
	}

	private static void initStrings() {
		// The array is allocated before the early return, so when keyParts is null every entry
		// stays null.
		strings = new String[constants[45]];
		if (keyParts == null) return;
		// Each decoded slot is built from a pair of adjacent keyParts entries: the ciphertext and
		// the key text.
		strings[constants[0]] = decryptAes(keyParts[constants[0]], keyParts[constants[4]]);
		strings[constants[4]] = decryptAes(keyParts[constants[5]], keyParts[constants[6]]);
		strings[constants[5]] = decryptAes(keyParts[constants[7]], keyParts[constants[3]]);
		strings[constants[6]] = decryptAes(keyParts[constants[8]], keyParts[constants[9]]);
		strings[constants[7]] = decryptDes(keyParts[constants[10]], keyParts[constants[11]]);
		strings[constants[3]] = decryptDes(keyParts[constants[1]], keyParts[constants[12]]);
		strings[constants[8]] = decryptAes(keyParts[constants[13]], keyParts[constants[14]]);
		strings[constants[9]] = decryptAes(keyParts[constants[15]], keyParts[constants[17]]);
		strings[constants[10]] = decodeXor(keyParts[constants[19]], keyParts[constants[24]]);
		strings[constants[11]] = decryptAes(keyParts[constants[26]], keyParts[constants[28]]);
		strings[constants[1]] = decryptAes(keyParts[constants[29]], keyParts[constants[30]]);
		strings[constants[12]] = decodeXor(keyParts[constants[31]], keyParts[constants[32]]);
		strings[constants[13]] = decodeXor(keyParts[constants[33]], keyParts[constants[34]]);
		strings[constants[14]] = decodeXor(keyParts[constants[35]], keyParts[constants[36]]);
		strings[constants[15]] = decryptAes(keyParts[constants[37]], keyParts[constants[38]]);
		strings[constants[17]] = decryptDes("", "");
		strings[constants[19]] = decodeXor("", "");
		strings[constants[24]] = decryptDes("", "");
		strings[constants[26]] = decryptDes("", "");
		strings[constants[28]] = decodeXor("", "");
		strings[constants[29]] = decryptAes("", "");
		strings[constants[30]] = decryptDes("", "");
		strings[constants[31]] = decodeXor("", "");
		strings[constants[32]] = decryptAes("", "");
		strings[constants[33]] = decodeXor("", "");
		strings[constants[34]] = decryptAes("", "");
		strings[constants[35]] = decryptDes("", "");
		strings[constants[36]] = decryptAes("", "");
		strings[constants[37]] = decryptDes("", "");
		strings[constants[38]] = decryptDes("", "");
		strings[constants[39]] = decryptAes("", "");
		strings[constants[40]] = decodeXor("", "");
		strings[constants[42]] = decryptDes("", "");
		// Dropped after use, so the parts are read only during class initialization.
		keyParts = null;
	}
		
	// region encryption methods
	
	private static String decryptAes(String encrypted, String key) {
		// Hashes the key text to get the key bytes, then Base64-decodes the input and decrypts it
		// as UTF-8 text. Slot 5 is 2, the value of Cipher.DECRYPT_MODE. On any exception it prints
		// the trace and returns null, leaving that strings slot null.
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[5], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static String decryptDes(String encrypted, String key) {
		try {
			// The digest is cut to slot 10 bytes (8), the key length DES takes.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[5], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Base64-decodes the input, then XORs each character with the key character at the same
	 * position. The index starts at slot 0 and wraps by modulo, so a 3-character input with key
	 * "ab" uses a, b, a. Unlike the cipher helpers, it has no try block, so exceptions propagate
	 * to the caller.
	 */
	private static String decodeXor(String encrypted, String key) {
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder scrambled = new StringBuilder();
		char[] chars = key.toCharArray();
		int cL = constants[0];
		for (char i : encrypted.toCharArray()) {
			scrambled.append((char) (i ^ chars[cL % chars.length]));
			cL++;
		}
		return String.valueOf(scrambled);
	}
	
	private static void initKeyParts() {
		// Slot 0 selects the first stack frame, the frame of this method, so the name is the
		// source file name recorded in this class.
		String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
		// A name made only of word characters or $ followed by .java leaves keyParts null, so
		// initStrings decodes nothing.
		if (fileName.matches("[\\w$]+\\.java")) return;
		keyParts = fileName.substring(fileName.indexOf("") + constants[4], fileName.lastIndexOf("")).split("");
	}
	
}
