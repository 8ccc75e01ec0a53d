/*
 * Supplies Forge with the mod's configuration screen class and builds that screen's two text
 * arguments when the class loads. The nested screen's static block runs three steps in order: it
 * fills the integer constants, pulls encoded fields from the source file name in its own stack
 * trace, and decodes them, one by XOR and one by Blowfish, into decodedStrings for the
 * constructor.
 */
package com.github.galroren.schematica.client.gui.config;

import com.github.galroren.core.client.gui.config.GuiConfigComplex;
import com.github.galroren.schematica.handler.ConfigurationHandler;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraftforge.fml.client.IModGuiFactory;

import unnamed.Minecraft;
import unnamed.GuiScreen;

public class GuiFactory implements IModGuiFactory {
	@Override
	public void initialize(final Minecraft minecraftInstance) {
	}

	@Override
	public Class<? extends GuiScreen> mainConfigGuiClass() {
		return GuiModConfig.class;
	}

	/**
	 * No runtime option categories are offered, so getHandlerFor also returns null.
	 */
	@Override
	public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
		return null;
	}

	@Override
	public RuntimeOptionGuiHandler getHandlerFor(final RuntimeOptionCategoryElement element) {
		return null;
	}

	public static class GuiModConfig extends GuiConfigComplex {
		private static String[] decodedStrings;
		private static String[] encodedStrings;
		private static int[] intConstants;

		private static String decryptBlowfish(final String encryptedText, final String keyText) {
			try {
				final MessageDigest md5Digest = MessageDigest.getInstance("MD5");
				final byte[] keyBytes = md5Digest.digest(keyText.getBytes(StandardCharsets.UTF_8));
				final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");

				final Cipher cipher = Cipher.getInstance("Blowfish");
				// intConstants[2] is 2, the value of Cipher.DECRYPT_MODE; the key is the 16-byte
				// MD5 of keyText.
				cipher.init(intConstants[2], keySpec);

				final byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
				final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

				return new String(decryptedBytes, StandardCharsets.UTF_8);
			} catch (final Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		private static void decodeStrings() {
			decodedStrings = new String[intConstants[2]];
			// Without encoded fields both entries of this two-slot array stay null.
			if (encodedStrings == null) return;
			decodedStrings[0] = xorDecode(encodedStrings[0], encodedStrings[1]);
			decodedStrings[1] = decryptBlowfish(encodedStrings[2], encodedStrings[3]);
			encodedStrings = null;
		}

		public GuiModConfig(final GuiScreen screen) {
			// The static block has already filled decodedStrings by the time this runs.
			super(screen, decodedStrings[0], ConfigurationHandler.configuration, decodedStrings[1]);
		}

		private static void initIntConstants() {
			intConstants = new int[4];
			// evaluates to 0
			intConstants[0] = (0xf8 ^ 0xbf) & ~(0xef ^ 0xa8);
			intConstants[1] = " ".length();
			intConstants[2] = "  ".length();
			intConstants[3] = "   ".length();
		}

		static {
			initIntConstants();
			loadEncodedStrings();
			decodeStrings();
		}

		// The encoded strings are embedded in the source file name recorded in the stack trace
		private static void loadEncodedStrings() {
			final StackTraceElement[] stacktrace = new Exception().getStackTrace();
			// Index 0 is this method's own frame, so the name is this class's recorded source
			// file.
			final String fileName = stacktrace[intConstants[0]].getFileName();
			// A plain name made of word characters and $ carries no fields, so encodedStrings
			// stays null.
			if (fileName.matches("[\\w$]+\\.java")) return;
			final int startIndex = fileName.indexOf("\u00e4") + intConstants[1];
			final int endIndex = fileName.lastIndexOf("\u00fc");
			// For example "xäAöBöCöDü.java" gives A, B, C and D; decodeStrings reads four fields.
			encodedStrings = fileName.substring(startIndex, endIndex).split("\u00f6");
		}

		private static String xorDecode(final String input, final String key) {
			String decoded = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
			final StringBuilder sb = new StringBuilder();
			final char[] keyChars = key.toCharArray();
			int keyIndex = intConstants[0];
			for (final char c : decoded.toCharArray()) {
				// The key repeats: with a 3-char key, characters 0 to 3 use key characters 0, 1,
				// 2, 0.
				sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
				keyIndex++;
			}
			return String.valueOf(sb);
		}
	}
}
