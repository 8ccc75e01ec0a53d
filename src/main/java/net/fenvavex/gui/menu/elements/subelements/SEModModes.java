/*
 * Draws one settings row that shows a value's current mode string and lets the user step through
 * that value's modes with two buttons. The constructor fixes the module and value the row edits.
 * draw records the row's top-left corner in startX and startY, and mouseClicked hit-tests against
 * those, so a click only lands where the row was last drawn. A click reads the current mode with
 * getValue, finds its position in the value's modes array and writes the neighbouring mode back
 * with setValue, wrapping at either end. A static initializer fills a constant table and then
 * builds four label strings that draw and mouseClicked index into.
 */
package net.fenvavex.gui.menu.elements.subelements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.fonts.Fonts;
import net.fenvavex.fonts.NahrFont;
import net.fenvavex.gui.menu.SubElement;
import net.fenvavex.module.Mod;
import net.fenvavex.module.Value;
import net.fenvavex.util.RenderUtil;

public class SEModModes extends SubElement {

	/**
	 * Module whose setting this row edits; it is passed to every getValue and setValue call on v.
	 */
	public Mod m;
	/**
	 * Setting being edited; its name labels the row and its modes array supplies the choices that
	 * clicks cycle through.
	 */
	public Value v;

	/**
	 * Filled once by initIntConstants2; the other initializers read their array indexes and the
	 * DES key length from it.
	 */
	private static int[] intConstants;
	/**
	 * Four entries built by decodeStrings: slots 0 and 1 are drawn on the left and right buttons,
	 * and slots 2 and 3 are compared with the value name after a click.
	 */
	private static String[] decodedStrings;
	/**
	 * Pieces split out of the source file name; decodeStrings reads them and sets this to null
	 * when it finishes.
	 */
	private static String[] encodedStrings;

      public SEModModes(Mod mod, Value value) {
            this.m = mod;
            this.v = value;
            // Row height in pixels, matching the y to y+12 band that draw and mouseClicked test.
            this.height = 12;
      }

      @Override
      public void draw(int x, int y, int mouseX, int mouseY) {
            // All bounds are strict, so the row counts as hovered only for mouseX from x+1 to
            // x+304 and mouseY from y+1 to y+11.
            int hovered;
            if (isGreaterThan(mouseX, x)
                        && isLessThan(mouseX, x + 305)
                        && isGreaterThan(mouseY, y)
                        && isLessThan(mouseY, y + 12)) {
                  hovered = 1;
            } else {
                  hovered = 0;
            }
            // Saved for mouseClicked, which is given no row position of its own.
            this.startX = x;
            this.startY = y;
            // The last argument is the outline colour: -1 while hovered, 0 otherwise.
            Fonts.ubuntuSmall.drawString(this.v.name, (float) x,
                        (float) (y + 3),
                        NahrFont.FontType.OUTLINE_THIN,
                        -1,
                        (isNonZero(hovered)) ? -1 : 0);
            RenderUtil.drawBorderedRect(
                        x + 200,
                        y + 2,
                        x + 305,
                        y + 11,
                        1.0F, 0x6F000000,
                        0x3FFFFFFF);
            // Left ("previous") button area
            int hoveredLeft;
            // With strict bounds the halves are x+201 to x+255 and x+258 to x+304, so columns 256
            // and 257 belong to neither; each whole half responds, not just the 10-pixel square
            // drawn at its end.
            if (isGreaterThan(mouseX, x + 200)
                        && isLessThan(mouseX, x + 256)
                        && isGreaterThan(mouseY, y)
                        && isLessThan(mouseY, y + 12)) {
                  hoveredLeft = 1;
            } else {
                  hoveredLeft = 0;
            }
            // Right ("next") button area
            int hoveredRight;
            if (isGreaterThan(mouseX, x + 257)
                        && isLessThan(mouseX, x + 305)
                        && isGreaterThan(mouseY, y)
                        && isLessThan(mouseY, y + 12)) {
                  hoveredRight = 1;
            } else {
                  hoveredRight = 0;
            }
            // Each end square switches to a highlight fill while its half of the box is hovered.
            RenderUtil.drawBorderedGradientRect(
                        x + 200,
                        y + 2,
                        x + 210,
                        y + 11,
                        1,
                        (isNonZero(hoveredLeft)) ? 0x9F2BBB68 : 0xFF262732,
                        0xF122232C, 0x9F262732);
            RenderUtil.drawBorderedGradientRect(
                        x + 295,
                        y + 2,
                        x + 305,
                        y + 11,
                        1,
                        (isNonZero(hoveredRight)) ? 0x9F2BBB68 : 0xFF262732,
                        0xF122232C, 0x9F262732);
            Fonts.ubuntuSmall.drawString(decodedStrings[0],
                        x + 203,
                        y + 3,
                        -1);
            // After this label the current mode is centred on x+250: a string 40 pixels wide
            // starts at x+230.
            Fonts.ubuntuSmall.drawString(decodedStrings[1],
                        x + 298,
                        y + 3,
                        -1);
            // Current mode, centred between the two buttons
            Fonts.ubuntuSmall.drawString((String) this.v.getValue(this.m),
                        x + (250.0F - Fonts.ubuntuSmall
                                    .getStringWidth((String) this.v
                                                .getValue(this.m))
                        / 2.0F),
                        y + 3,
                        0xFF262732);
      }

      @Override
      public void mouseClicked(int mouseX, int mouseY, int button) {
            // Same strict bounds as in draw, measured from the startX and startY saved by the last
            // draw call.
            int clickedLeft;
            if (isGreaterThan(mouseX, this.startX + 200)
                        && isLessThan(mouseX, this.startX + 256)
                        && isGreaterThan(mouseY, this.startY)
                        && isLessThan(mouseY, this.startY + 12)) {
                  clickedLeft = 1;
            } else {
                  clickedLeft = 0;
            }
            int clickedRight;
            if (isGreaterThan(mouseX, this.startX + 257)
                        && isLessThan(mouseX, this.startX + 305)
                        && isGreaterThan(mouseY, this.startY)
                        && isLessThan(mouseY, this.startY + 12)) {
                  clickedRight = 1;
            } else {
                  clickedRight = 0;
            }
            // The modes are copied into a list so that indexOf can find the current mode's
            // position.
            ArrayList<String> modes = new ArrayList<String>();
            String[] modeArray = this.v.modes;
            int length = modeArray.length;
            int i = 0;
            while (isLessThan(i, length)) {
                  String mode = modeArray[i];
                  modes.add(mode);
                  i++;
            }
            if (isNonZero(clickedLeft)) {
                  // Step back, wrapping to the last mode
                  try {
                        // When the current mode is first, indexOf gives 0 and get(-1) throws, so
                        // the catch runs: with modes A, B, C and current A the result is C. A
                        // current value not in the list gives -2 and also wraps to the last mode.
                        this.v.setValue(this.m, modes.get(modes
                                    .indexOf((String) this.v.getValue(this.m))
                                    - 1));
                  } catch (Exception e) {
                        // With an empty modes array this get(-1) throws as well, and that
                        // exception leaves the method.
                        this.v.setValue(this.m, modes.get(modes
                                    .size() - 1));
                  }
                  // equalsIgnoreCase returns false if decoded entry 2 is null.
                  if (isNonZero(this.v.name.equalsIgnoreCase(decodedStrings[2]) ? 1 : 0)) {

                  }
            } else if (isNonZero(clickedRight)) {
                  // Step forward, wrapping to the first mode
                  try {
                        // From the last mode, get(size) throws and the catch wraps to index 0. A
                        // current value not in the list gives indexOf -1, so get(0) picks the
                        // first mode without reaching the catch.
                        this.v.setValue(this.m, modes.get(modes
                                    .indexOf((String) this.v.getValue(this.m))
                                    + 1));
                  } catch (Exception e) {
                        this.v.setValue(this.m, modes.get(0));
                  }
                  if (isNonZero(this.v.name.equalsIgnoreCase(decodedStrings[3]) ? 1 : 0)) {
                  }
            }
      }

      /**
       * The row reacts only to mouseClicked, so release and key events are ignored.
       */
      @Override
      public void mouseReleased(int mouseX, int mouseY, int button) {
      }

      @Override
      public void keyTyped(char typedChar, int keyCode) {
      }

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	static {
		// Order matters: the other two initialisers index into intConstants, and decodeStrings
		// reads the table that initEncodedStrings fills.
		initIntConstants2();
		initEncodedStrings();
		decodeStrings();
	}

	private static void initIntConstants2() {
		// Every initializer reads this array, so it must be built first. Slots 3, 2, 7, 4, 21, 22,
		// 23 and 24 hold the indexes 0 to 7, and slot 25 holds 8, the DES key length.
		SEModModes.intConstants = new int[26];
		SEModModes.intConstants[0] = 12;
		SEModModes.intConstants[1] = 305;
		SEModModes.intConstants[2] = 1;
		SEModModes.intConstants[3] = 0;
		SEModModes.intConstants[4] = 3;
		SEModModes.intConstants[5] = -1;
		SEModModes.intConstants[6] = 200;
		SEModModes.intConstants[7] = 2;
		SEModModes.intConstants[8] = 11;
		SEModModes.intConstants[9] = 0x6F000000;
		SEModModes.intConstants[10] = 0x3FFFFFFF;
		SEModModes.intConstants[11] = 256;
		SEModModes.intConstants[12] = 257;
		SEModModes.intConstants[13] = 210;
		SEModModes.intConstants[14] = 0x9F2BBB68;
		SEModModes.intConstants[15] = 0xFF262732;
		SEModModes.intConstants[16] = 0xF122232C;
		SEModModes.intConstants[17] = 0x9F262732;
		SEModModes.intConstants[18] = 295;
		SEModModes.intConstants[19] = 203;
		SEModModes.intConstants[20] = 298;
		SEModModes.intConstants[21] = 4;
		SEModModes.intConstants[22] = 5;
		SEModModes.intConstants[23] = 6;
		SEModModes.intConstants[24] = 7;
		SEModModes.intConstants[25] = 8;
	}

	// The encoded string table and its keys are carried in this class's source file name.
	private static void initEncodedStrings() {
		// Frame 0 is this method itself, so getFileName reports the source file this class was
		// compiled from.
		final String fileName = new Exception().getStackTrace()[SEModModes.intConstants[3]]
					.getFileName();
		// A plain name such as SEModModes.java carries no table, so encodedStrings stays null and
		// decodeStrings leaves every entry null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		// Takes the text after the first ä and before the last ü and splits it on ö; decodeStrings
		// reads pieces 0 to 7.
		SEModModes.encodedStrings = fileName
					.substring(
								fileName.indexOf("\u00e4")
											+ SEModModes.intConstants[2],
								fileName.lastIndexOf("\u00fc")).split("\u00f6");
	}

	private static void decodeStrings() {
		// Sized to 4 before the null check, so draw and mouseClicked can index it even when
		// nothing is decoded.
		SEModModes.decodedStrings = new String[SEModModes.intConstants[21]];
		if (encodedStrings == null) return;
		// Pieces are used in text-and-key pairs (0 and 1, 2 and 3, 4 and 5, 6 and 7) to fill slots
		// 0 to 3 in order; only slot 2 uses the XOR routine.
		SEModModes.decodedStrings[SEModModes.intConstants[3]] = decryptDes(
					SEModModes.encodedStrings[SEModModes.intConstants[3]],
					SEModModes.encodedStrings[SEModModes.intConstants[2]]);
		SEModModes.decodedStrings[SEModModes.intConstants[2]] = decryptDes(
					SEModModes.encodedStrings[SEModModes.intConstants[7]],
					SEModModes.encodedStrings[SEModModes.intConstants[4]]);
		SEModModes.decodedStrings[SEModModes.intConstants[7]] = xorDecode(
					SEModModes.encodedStrings[SEModModes.intConstants[21]],
					SEModModes.encodedStrings[SEModModes.intConstants[22]]);
		SEModModes.decodedStrings[SEModModes.intConstants[4]] = decryptDes(
					SEModModes.encodedStrings[SEModModes.intConstants[23]],
					SEModModes.encodedStrings[SEModModes.intConstants[24]]);
		// Nothing reads the pieces after this, so they are released.
		SEModModes.encodedStrings = null;
	}

	private static String decryptDes(final String input, final String key) {
		try {
			// MD5 yields 16 bytes; only the first 8 are kept, because DES takes an 8-byte key.
			final byte[] digestOfPassword = MessageDigest
						.getInstance("MD5")
						.digest(key.getBytes(StandardCharsets.UTF_8));
			final byte[] bytes = Arrays.copyOf(digestOfPassword,
						SEModModes.intConstants[25]);
			final SecretKeySpec keySpec = new SecretKeySpec(bytes, "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(SEModModes.intConstants[7], keySpec);
			return new String(
						cipher.doFinal(Base64.getDecoder().decode(
									input.getBytes(StandardCharsets.UTF_8))),
						StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure, such as a wrong key or malformed Base64, is printed and returned as
			// null, and that null is then stored in decodedStrings.
			e.printStackTrace();
			return null;
		}
	}

	private static String xorDecode(String input, final String key) {
		// The Base64 bytes are turned back into a UTF-8 string first, so the XOR below works on
		// chars rather than raw bytes.
		input = new String(Base64.getDecoder().decode(
					input.getBytes(StandardCharsets.UTF_8)),
					StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		int index = SEModModes.intConstants[3];
		final char[] charArray = key.toCharArray();
		final char[] charArray2 = input.toCharArray();
		final int length = charArray2.length;
		int n = SEModModes.intConstants[3];
		while (isLessThan(n, length)) {
			final char c = charArray2[n];
			// Key chars repeat cyclically: with a 3-char key, input char 4 uses key char 1. index
			// and n always advance together.
			sb.append((char) (c ^ charArray[index % charArray.length]));
			index++;
			++n;
		}
		return String.valueOf(sb);
	}
}
