/*
 * Shows a cape selection menu: on open it fetches the cape list, the list the user owns and the
 * current selection, then each frame draws one row per cape with a preview button and a status
 * button, a cape preview and a rendered model. A click on a row's middle button previews a cape by
 * setting capePath and calling downloadCape, without changing Selected. A click on the status
 * button either makes an owned cape the selection and sends a request built from e_() and
 * Falcun.getHWID(), or opens a web page for an unowned one. Key code 1 downloads the cape named by
 * Selected again before leaving the screen. All state is static, and b() must run before drawing
 * or clicks because it fills items, usercapelist and Selected.
 */
package net.fenvavex.gui.menu;

import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.util.FalcunCape;
import net.fenvavex.util.RenderUtil;
import net.fenvavex.util.SocketLogin;

import unnamed.ave;
import unnamed.axu;
import unnamed.bet;
import unnamed.bfl;
import unnamed.biu;
import unnamed.jy;
import unnamed.pr;

public class GuiManager extends axu {

	/**
	 * Texture drawn by the preview on the right; it starts from strings[96] in the static block,
	 * and preview or select clicks replace it.
	 */
	private static jy capePath;

	public static String capelist;
	public static String usercapelist;

	/**
	 * Name of the currently chosen cape; the drawing code compares each row against it, and key
	 * code 1 uses it to decide which cape to download again.
	 */
	public static String Selected;

	/**
	 * One entry per row; the drawing loop and the click loop both walk it by index, so row i on
	 * screen and hit test i always refer to the same cape.
	 */
	public static List<String> items;

	/**
	 * Fetches the three server lists and derives the row list and flags from them; until this
	 * runs, items is null and the drawing and click loops would throw NullPointerException.
	 */
	@Override
	public void b() { // initGui()

		capelist = Falcun.getURL(strings[0]);
		usercapelist = Falcun.getURL(strings[1] + ave.A().h.e_());
		Selected = Falcun.getURL(strings[2] + ave.A().h.e_());
		// replaceAll treats strings[3] as a regular expression, so each match in the fetched
		// selection is rewritten before it is compared with row names.
		Selected = Selected.replaceAll(strings[3], strings[4]);
		System.out.println(SocketLogin.userName);
		// split also takes a regular expression; Arrays.asList gives a fixed-size list, so rows
		// can be read but not added or removed.
		items = Arrays.asList(capelist.split(strings[5]));

		// contains is a substring test, so a flag is set whenever its marker appears anywhere in
		// capelist, even inside a longer entry.
		if (capelist.contains(strings[6])) {
			betacapeone = true;
		} else {
			betacapeone = false;
		}
		
		if (capelist.contains(strings[7])) {
			betacapetwo = true;
		} else {
			betacapetwo = false;
		}

		if (capelist.contains(strings[8])) {
			staffcape = true;
		} else {
			staffcape = false;
		}

		if (capelist.contains(strings[9])) {
			capeone = true;
		} else {
			capeone = false;
		}

		if (capelist.contains(strings[10])) {
			capetwo = true;
		} else {
			capetwo = false;
		}

		if (capelist.contains(strings[11])) {
			capethree = true;
		} else {
			capethree = false;
		}

	}

	/**
	 * Draws a 500-pixel-wide panel centred on l / 2 with a 35-pixel title bar, then one row per
	 * item at a 20-pixel pitch starting at y 150.
	 */
	@Override
	public void a(final int mouseX, final int mouseY, final float partialTicks) {
		final float capeWidth = 60.0F;
		final float capeHeight = 150.0F;
		final float capeWidth2 = 9.0F;
		final float capeHeight2 = 155.0F;
		RenderUtil.drawRect(l / 2 - 250, 100.0F, l / 2 + 250, 350.0F, 0xFF1D1D1D);
		RenderUtil.drawRect(l / 2 - 250, 100.0F, l / 2 + 250, 135.0F, 0xFF151515);
		Fonts.RobotoVeryLarge.drawString(strings[12], l / 2 - 245, 110.0F, 0xFFFFFFFF);

		for (int i = 0; i < items.size(); ++i) {
			int off = 20;

			// Row i covers y from 150 + 20i to 171 + 20i; for i = 2 that is 190 to 211, and the
			// click handler tests the same bounds.
			RenderUtil.drawBorderedGradientRect(l / 2 - 250, i * off + 150, l / 2 - 100, i * off + 171, 0,
					0xFFFFFFFF, 0xFF302F2F, 0xFF1C1C1C);
			RenderUtil.drawBorderedGradientRect(l / 2 - 185, i * off + 150, l / 2 - 135, i * off + 171, 0,
					0xFFFFFFFF, 0xFF32CDE4, 0xFF167C89);
			Fonts.RobotoHUD.drawString(items.get(i), l / 2 - 245, i * off + 152, 0xFFFFFFFF);
			Fonts.RobotoHUD.drawString(strings[13], l / 2 - 180, i * off + 154, 0xFFFFFFFF);
			// The two textures and the preview do not depend on i, so they are drawn again at the
			// same place for every row.
			RenderUtil.drawCape(new jy(strings[14]),
					capeWidth, l / 2 - 75, capeHeight);
			RenderUtil.drawGui(new jy(strings[15]),
					capeWidth2, l / 2 - 70, capeHeight2);
			RenderUtil.drawCapePreview(capePath, capeWidth, l / 2 + 105, capeHeight);

			// The selected state is checked first, so a cape that is both selected and owned shows
			// the selected button; the remaining rows show owned or not owned by a substring test
			// against usercapelist.
			if (items.get(i).equals(Selected)) {
				RenderUtil.drawBorderedGradientRect(l / 2 - 135, i * off + 150, l / 2 - 85, i * off + 171, 0,
						0xFFFFFFFF, 0xFFBFBFBF, 0xFF737373);
				RenderUtil.drawRect(l / 2 - 250, i * off + 150, l / 2 - 85, i * off + 151, 0xFF5E5D5D);
				Fonts.RobotoHUD.drawString(strings[16], l / 2 - 131, i * off + 154, 0xFFFFFFFF);
			} else {
				if (usercapelist.contains(items.get(i))) {
					RenderUtil.drawBorderedGradientRect(l / 2 - 135, i * off + 150, l / 2 - 85, i * off + 171, 0,
							0xFFFFFFFF, 0xFF82E03F, 0xFF4E8726);
					RenderUtil.drawRect(l / 2 - 250, i * off + 150, l / 2 - 85, i * off + 151, 0xFF5E5D5D);
					Fonts.RobotoHUD.drawString(strings[17], l / 2 - 126, i * off + 154, 0xFFFFFFFF);
				} else {
					RenderUtil.drawBorderedGradientRect(l / 2 - 135, i * off + 150, l / 2 - 85, i * off + 171, 0,
							0xFFFFFFFF, 0xFFE34646, 0xFF872929);
					RenderUtil.drawRect(l / 2 - 250, i * off + 150, l / 2 - 85, i * off + 151, 0xFF5E5D5D);
					Fonts.RobotoHUD.drawString(strings[18], l / 2 - 121, i * off + 154, 0xFFFFFFFF);

				}
			}
		}

		drawEntityOnScreen(l / 2 + 10, 335, 80, mouseX, mouseY, j.h);
	}


	/**
	 * Thin wrapper so every cape change in this class goes through FalcunCape.downloadCape.
	 */
	public static void downloadCape(final bet player, final String url) {
		FalcunCape.downloadCape(player, url);
	}

	/**
	 * Grows the canvas from 64x32 by doubling both sides until it is at least as large as the
	 * source, keeping the 2:1 ratio; a 100x40 image gives 128x64, while a 22x17 image stays 64x32.
	 */
	public static BufferedImage parseCape(final BufferedImage img) {
		int imageWidth = 64;
		int imageHeight = 32;
		final int srcWidth = img.getWidth();
		final int srcHeight = img.getHeight();
		do {
			if (imageWidth < srcWidth || imageHeight < srcHeight) {
				imageWidth *= 2;
				imageHeight *= 2;
			} else {
				break;
			}
		} while (true);

		// Type 2 is BufferedImage.TYPE_INT_ARGB, so the area outside the copied image, drawn at
		// the origin, stays transparent.
		final BufferedImage imgNew = new BufferedImage(imageWidth, imageHeight, 2);
		final Graphics g = imgNew.getGraphics();
		g.drawImage(img, 0, 0, null);
		g.dispose();

		return imgNew;
	}

	/**
	 * Temporarily points the entity at the mouse, renders it at posX, posY and the given scale,
	 * then restores it.
	 */
	public static void drawEntityOnScreen(final int posX, final int posY, final int scale, final float mouseX, final float mouseY,
										  final pr ent) {
		bfl.g();
		bfl.E();
		bfl.b(posX, posY, 50.0F);
		bfl.a(-scale, scale, scale);
		bfl.b(180.0F, 0.0F, 0.0F, 1.0F);
		// Five fields are saved before being overwritten so that the entity is left exactly as it
		// was before the call.
		final float f = ent.aI;
		final float f1 = ent.y;
		final float f2 = ent.z;
		final float f3 = ent.aL;
		final float f4 = ent.aK;
		bfl.b(135.0F, 0.0F, 1.0F, 0.0F);
		bfl.b(-135.0F, 0.0F, 1.0F, 0.0F);
		bfl.b(0.0F, 1.0F, 0.0F, 0.0F);
		// Both aI and y take mouseX, and aK and aL copy y, so the fields that were saved all
		// follow the horizontal mouse position, while z is zeroed.
		ent.aI = mouseX;
		ent.y = mouseX;
		ent.z = 0.0F;
		ent.aK = ent.y;
		ent.aL = ent.y;
		bfl.b(0.0F, 0.0F, 0.0F);
		final biu rendermanager = ave.A().af();
		rendermanager.a(180.0F);
		rendermanager.a(false);
		rendermanager.a(ent, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
		rendermanager.a(true);
		// Restores the saved values in the same pairing they were taken, so the mouse-driven pose
		// is not kept after drawing.
		ent.aI = f;
		ent.y = f1;
		ent.z = f2;
		ent.aL = f3;
		ent.aK = f4;
		bfl.F();
	}

	/**
	 * Hit tests every row with strict inequalities matching the drawn buttons; a click exactly on
	 * x = l / 2 - 135 falls in neither button.
	 */
	@Override
	protected void a(int mouseX, int mouseY, final int mouseButton) {

		for (int i = 0; i < items.size(); ++i) {
			int off = 20;

			boolean capeHover = mouseX > l / 2 - 185 && mouseX < l / 2 - 135 && mouseY > i * off + 150 && mouseY < i * off + 171;
			boolean linkHover = mouseX > l / 2 - 135 && mouseX < l / 2 - 85 && mouseY > i * off + 150
					&& mouseY < i * off + 171;

			if (linkHover) {
				System.out.println();
				// handles link cape click
				if (usercapelist.contains(items.get(i))) {
					// Each owned-cape branch sets the preview texture, downloads the cape, stores
					// the new Selected and sends the request; failures are only printed, so the
					// local change stays even if the request fails.
					if (items.get(i).equals(strings[34])) {
						capePath = new jy(strings[35]);
						downloadCape(ave.A().h, strings[36]);
						Selected = strings[37];
						try {
							Falcun.getURL(strings[38] + ave.A().h.e_() + strings[39] + Falcun.getHWID());
						} catch (final NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (final IOException e) {
							e.printStackTrace();
						}
					}

					if (items.get(i).equals(strings[40])) {
						capePath = new jy(strings[41]);
						downloadCape(ave.A().h, strings[42]);
						Selected = strings[43];
						try {
							Falcun.getURL(strings[44] + ave.A().h.e_() + strings[45] + Falcun.getHWID());
						} catch (final NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (final IOException e) {
							e.printStackTrace();
						}
					}

					if (items.get(i).equals(strings[46])) {
						capePath = new jy(strings[47]);
						downloadCape(ave.A().h, strings[48]);
						Selected = strings[49];
						try {
							Falcun.getURL(strings[50] + ave.A().h.e_() + strings[51] + Falcun.getHWID());
						} catch (final NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (final IOException e) {
							e.printStackTrace();
						}
					}

					if (items.get(i).equals(strings[52])) {
						capePath = new jy(strings[53]);
						downloadCape(ave.A().h, strings[54]);
						Selected = strings[55];
						try {
							Falcun.getURL(strings[56] + ave.A().h.e_() + strings[57] + Falcun.getHWID());
						} catch (final NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (final IOException e) {
							e.printStackTrace();
						}
					}

					if (items.get(i).equals(strings[58])) {
						capePath = new jy(strings[59]);
						downloadCape(ave.A().h, strings[60]);
						Selected = strings[61];
						try {
							Falcun.getURL(strings[62] + ave.A().h.e_() + strings[63] + Falcun.getHWID());
						} catch (final NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (final IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					// handles normal link cape code
					if (items.get(i).equals(strings[64])) {
						// If the URI cannot be built, linkurl stays null and openWebLink catches
						// the exception that browse then throws.
						URI linkurl = null;
						try {
							linkurl = new URI(strings[65] + ave.A().h.e_() + strings[66]);
						} catch (final URISyntaxException e) {
							e.printStackTrace();
						}
						openWebLink(linkurl);
					}

					if (items.get(i).equals(strings[67])) {
						URI linkurl = null;
						try {
							linkurl = new URI(strings[68] + ave.A().h.e_() + strings[69]);
						} catch (final URISyntaxException e) {
							e.printStackTrace();
						}
						openWebLink(linkurl);
					}

					if (items.get(i).equals(strings[70])) {
						URI linkurl = null;
						try {
							linkurl = new URI(strings[71] + ave.A().h.e_() + strings[72]);
						} catch (final URISyntaxException e) {
							e.printStackTrace();
						}
						openWebLink(linkurl);
					}

				}

			}

			// handles normal cape code
			if (capeHover) {
				// Hovering the middle button only changes the preview and downloaded cape;
				// Selected is untouched, so key code 1 later downloads the selected cape again.
				System.out.println(items.get(i));
				if (items.get(i).equals(strings[73])) {
					capePath = new jy(strings[74]);
					downloadCape(ave.A().h, strings[75]);
				}

				if (items.get(i).equals(strings[76])) {
					capePath = new jy(strings[77]);
					downloadCape(ave.A().h, strings[78]);
				}

				if (items.get(i).equals(strings[79])) {
					capePath = new jy(strings[80]);
					downloadCape(ave.A().h, strings[81]);
				}

				if (items.get(i).equals(strings[82])) {
					capePath = new jy(strings[83]);
					downloadCape(ave.A().h, strings[84]);
				}

				if (items.get(i).equals(strings[85])) {
					capePath = new jy(strings[86]);
					downloadCape(ave.A().h, strings[87]);
				}

				if (items.get(i).equals(strings[88])) {
					capePath = new jy(strings[89]);
					downloadCape(ave.A().h, strings[90]);
				}

			}

		}
	}

	@Override
	protected void b(final int mouseX, final int mouseY, final int mouseButton) { // mouseUp

	}

	/**
	 * Acts only on key code 1 and only when ave.A().f is non-null; otherwise the key is ignored
	 * and the screen stays open.
	 */
	@Override
	public void a(final char typedChar, final int keyCode) throws IOException {
		if (keyCode == 1) {
			if (ave.A().f != null) {
				if (Selected.equals(strings[19])) {
					downloadCape(ave.A().h, strings[20]);
				}

				if (Selected.equals(strings[21])) {
					downloadCape(ave.A().h, strings[22]);
				}

				if (Selected.equals(strings[23])) {
					downloadCape(ave.A().h, strings[24]);
				}

				if (Selected.equals(strings[25])) {
					downloadCape(ave.A().h, strings[26]);
				}

				if (Selected.equals(strings[27])) {
					downloadCape(ave.A().h, strings[28]);
				}

				if (Selected.equals(strings[29])) {
					downloadCape(ave.A().h, strings[30] + ave.A().h.e_() + strings[31]);
				}

				// An empty selection falls back to the cape in strings[32]; a Selected that
				// matches none of the checked names and is not empty triggers no download.
				if (Selected.isEmpty()) {
					downloadCape(ave.A().h, strings[32]);
				}

				System.out.println(strings[33] + Selected);

				// Runs only after the download calls, so the cape for Selected is requested before
				// the screen is left.
				ave.A().a((axu) null);
			}
		}
	}

	/**
	 * Every exception from the desktop call, including a null URI or a platform without browsing
	 * support, is printed and swallowed.
	 */
	private void openWebLink(final URI url) {
		try {
			Desktop.getDesktop().browse(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The key is the first 8 bytes of a digest of the key text, padded with zeros by Arrays.copyOf
	 * if the digest is shorter, since DES takes an 8-byte key; the input is Base64 text and the
	 * output is read as UTF-8.
	 */
	private static String decryptDes(final String s, final String key) {
		try {
			// Create key and cipher
			final SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// decrypt the text
			cipher.init(Cipher.DECRYPT_MODE, desKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same steps as decryptDes, but the whole digest is used as the key without truncation; any
	 * failure also yields null.
	 */
	private static String decryptBase64Cipher(final String s, final String key) {
		try {
			// Create key and cipher
			final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			// decrypt the text
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String decodeXor(String s, final String k) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		// For key "ab" the decoded characters are XORed with a, b, a, b in turn; a zero-length key
		// makes the modulo throw ArithmeticException, which this method does not catch.
		char[] key = k.toCharArray();
		int i = 0;
		for (final char c : s.toCharArray()) {
			builder.append((char) (c ^ key[i % key.length]));
			i++;
		}
		return String.valueOf(builder);
	}

	/**
	 * Decoded text that every other method indexes into; the read indexes run from 0 to 90 plus
	 * 96, and the array has 97 entries.
	 */
	private static String[] strings;
	/**
	 * Raw input pairs for initStrings, text and key side by side; it is cleared once the strings
	 * have been decoded.
	 */
	private static String[] encodedStrings;

	/**
	 * Set by b() from substring tests on capelist; initBools resets them to false when the class
	 * is loaded.
	 */
	public static boolean betacapeone;
	public static boolean betacapetwo;
	public static boolean staffcape;
	public static boolean capeone;
	public static boolean capetwo;
	public static boolean capethree;

	private static void initBools() {
		betacapeone = false;
		betacapetwo = false;
		staffcape = false;
		capeone = false;
		capetwo = false;
		capethree = false;
	}

	/**
	 * If there is no encoded input, the method returns straight away and leaves all 97 entries
	 * null, so later lookups see null text.
	 */
	private static void initStrings() {
		strings = new String[97];
		if (encodedStrings == null) return;
		strings[0] = decodeXor(encodedStrings[0], encodedStrings[1]);
		strings[1] = decryptBase64Cipher(encodedStrings[2], encodedStrings[3]);
		strings[2] = decryptBase64Cipher(encodedStrings[4], encodedStrings[5]);
		strings[3] = decryptDes(encodedStrings[6], encodedStrings[7]);
		strings[4] = decryptBase64Cipher(encodedStrings[8], encodedStrings[9]);
		strings[5] = decryptDes(encodedStrings[10], encodedStrings[11]);
		strings[6] = decryptBase64Cipher(encodedStrings[12], encodedStrings[13]);
		strings[7] = decodeXor(encodedStrings[14], encodedStrings[15]);
		strings[8] = decryptDes(encodedStrings[16], encodedStrings[17]);
		strings[9] = decodeXor(encodedStrings[18], encodedStrings[19]);
		strings[10] = decodeXor(encodedStrings[20], encodedStrings[21]);
		strings[11] = decryptDes(encodedStrings[22], encodedStrings[23]);
		strings[12] = decryptDes(encodedStrings[24], encodedStrings[25]);
		strings[13] = decryptDes(encodedStrings[26], encodedStrings[27]);
		strings[14] = decryptDes("", "");
		strings[15] = decryptBase64Cipher("", "");
		strings[16] = decodeXor("", "");
		strings[17] = decodeXor("", "");
		strings[18] = decryptDes("", "");
		strings[19] = decryptBase64Cipher("", "");
		strings[20] = decryptDes("", "");
		strings[21] = decryptBase64Cipher("", "");
		strings[22] = decodeXor("", "");
		strings[23] = decryptDes("", "");
		strings[24] = decryptDes("", "");
		strings[25] = decryptDes("", "");
		strings[26] = decodeXor("", "");
		strings[27] = decryptDes("", "");
		strings[28] = decryptBase64Cipher("", "");
		strings[29] = decodeXor("", "");
		strings[30] = decodeXor("", "");
		strings[31] = decodeXor("", "");
		strings[32] = decodeXor("", "");
		strings[33] = decodeXor("", "");
		strings[34] = decryptDes("", "");
		strings[35] = decryptDes("", "");
		strings[36] = decryptBase64Cipher("", "");
		strings[37] = decryptBase64Cipher("", "");
		strings[38] = decryptDes("", "");
		strings[39] = decodeXor("", "");
		strings[40] = decryptDes("", "");
		strings[41] = decryptDes("", "");
		strings[42] = decodeXor("", "");
		strings[43] = decryptBase64Cipher("", "");
		strings[44] = decryptDes("", "");
		strings[45] = decodeXor("", "");
		strings[46] = decodeXor("", "");
		strings[47] = decodeXor("", "");
		strings[48] = decodeXor("", "");
		strings[49] = decodeXor("", "");
		strings[50] = decryptBase64Cipher("", "");
		strings[51] = decodeXor("", "");
		strings[52] = decryptDes("", "");
		strings[53] = decodeXor("", "");
		strings[54] = decodeXor("", "");
		strings[55] = decodeXor("", "");
		strings[56] = decryptDes("", "");
		strings[57] = decodeXor("", "");
		strings[58] = decryptDes("", "");
		strings[59] = decryptBase64Cipher("", "");
		strings[60] = decodeXor("", "");
		strings[61] = decryptDes("", "");
		strings[62] = decryptDes("", "");
		strings[63] = decodeXor("", "");
		strings[64] = decodeXor("", "");
		strings[65] = decryptBase64Cipher("", "");
		strings[66] = decryptDes("", "");
		strings[67] = decryptDes("", "");
		strings[68] = decryptBase64Cipher("", "");
		strings[69] = decryptBase64Cipher("", "");
		strings[70] = decodeXor("", "");
		strings[71] = decryptBase64Cipher("", "");
		strings[72] = decryptDes("", "");
		strings[73] = decodeXor("", "");
		strings[74] = decryptBase64Cipher("", "");
		strings[75] = decryptDes("", "");
		strings[76] = decryptDes("", "");
		strings[77] = decryptDes("", "");
		strings[78] = decryptBase64Cipher("", "");
		strings[79] = decryptBase64Cipher("", "");
		strings[80] = decodeXor("", "");
		strings[81] = decryptDes("", "");
		strings[82] = decryptDes("", "");
		strings[83] = decodeXor("", "");
		strings[84] = decryptDes("", "");
		strings[85] = decryptDes("", "");
		strings[86] = decryptBase64Cipher("", "");
		strings[87] = decodeXor("", "");
		strings[88] = decryptDes("", "");
		strings[89] = decryptDes("", "");
		strings[90] = decryptBase64Cipher("", "");
		strings[91] = decodeXor("", "");
		strings[92] = decryptDes("", "");
		strings[93] = decryptDes("", "");
		strings[94] = decryptBase64Cipher("", "");
		strings[95] = decodeXor("", "");
		strings[96] = decryptBase64Cipher("", "");
		encodedStrings = null;
	}

	static {
		// The order matters: the encoded input must exist before decoding, and capePath reads
		// strings[96], which initStrings fills.
		initEncodedStrings();
		initStrings();
		initBools();
		capePath = new jy(strings[96]);
	}

	// Source material for the strings is read from this class's file name in the stack trace
	private static void initEncodedStrings() {
		// Element 0 of a new exception's stack trace is this method, so getFileName returns the
		// source file name recorded for this class.
		final String str = new Exception().getStackTrace()[0].getFileName();
		// A name of only word characters or $ followed by .java yields no encoded input, leaving
		// encodedStrings null for initStrings.
		if (str.matches("[\\w$]+\\.java")) return;
		encodedStrings = str.substring(str.indexOf("") + 1, str.lastIndexOf("")).split("");
	}

}
