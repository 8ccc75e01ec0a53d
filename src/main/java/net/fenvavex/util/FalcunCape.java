/*
 * Builds cape textures for the game from images downloaded off the network. A static initializer
 * first fills the integer table, then recovers packed strings from the class's own source file
 * name and decrypts them into a small table. The downloaders join those strings with the value of
 * bet.e_() to form the download URL and the texture location. The download runs on a new thread
 * that passes the image through parseCape, loads it as a texture and only then sets the cape
 * location through CapeImageBuffer.
 */
package net.fenvavex.util;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import unnamed.ave;
import unnamed.bet;
import unnamed.bfm;
import unnamed.bfs;
import unnamed.jy;

public class FalcunCape {
	
    /**
     * Packed cipher texts and keys split out of the file name; set back to null once decrypted.
     */
    private static String[] encodedStrings;
    /**
     * Holds the URL prefix, the URL suffix and the texture-location prefix; all three stay null
     * when no packed file name was found.
     */
    private static String[] decryptedStrings;
    /**
     * Index table read in place of literal numbers; it must be filled before any other static step
     * runs.
     */
    private static int[] constants;
	
	static {
		// Runs first because loadStrings and both decryptors index into constants.
		initConstants();
		
		loadStrings();
		
		initDecryptedStrings();
	}
	
	private static boolean isNonNull(Object value) {
		return null != value;
	}
	
	private static String decryptBlowfish(String plaintext, String key) {
		String decrypted = null;
		
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			
			// Mode constants[2] is "aa".length() = 2, which Cipher defines as DECRYPT_MODE; the
			// key is the whole MD5 digest of the key string.
			cipher.init(constants[2], keySpec);
			
			// The cipher text is Base64; any failure is printed and the method returns null.
			byte[] enc = Base64.getDecoder().decode(plaintext.getBytes(StandardCharsets.UTF_8));
			
			decrypted = new String(cipher.doFinal(enc), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return decrypted;
	}
	
	private static boolean isLessThan(int value1, int value2) {
		return value1 < value2;
	}
	
	private static boolean isNonZero(int value) {
		return value != 0;
	}
	
	private static boolean isZero(int value) {
		return value == 0;
	}

	private static void initConstants() {
		constants = new int[9];
		
		constants[0] = (0x5E ^ 0x6A) & ~(0x06 ^ 0x32);
		constants[1] = "a".length();
		constants[2] = "aa".length();
		constants[3] = 0x2B ^ 0x6B;
		constants[4] = 0x91 ^ 0xB1;
		constants[5] = "aaa".length();
		constants[6] = 0x96 ^ 0x8C ^ (0xAA ^ 0xB4);
		constants[7] = 0x62 ^ 0x67;
		constants[8] = 0x2F ^ 0x27;
	}
	
	// The encoded strings are packed into this class's source file name
	private static void loadStrings() {
		// Stack frame 0 is this method, so the name is this class's own file; a null name or a packed
		// one with no "ü" throws here and fails class loading.
		String inputString = new Exception().getStackTrace()[constants[0]].getFileName();
		// A plain class file name means nothing was packed, so encodedStrings stays null and
		// decryption is skipped.
		if (inputString.matches("[\\w$]+\\.java")) return;
		
		// Keeps the text after the first "ä" up to the last "ü" and splits it on "ö" into the
		// slots that initDecryptedStrings reads.
		String subString = inputString.substring(inputString.indexOf("\u00e4") + constants[1], inputString.lastIndexOf("\u00fc"));
		encodedStrings = subString.split("\u00f6");
	}
	
	private static boolean isGreaterOrEqual(int value1, int value2) {
		return value1 >= value2;
	}

	private static void initDecryptedStrings() {
		// Sized "aaa".length() = 3, one slot per decrypted string.
		decryptedStrings = new String[constants[5]];
		if (encodedStrings == null) return;
		
		// Each entry decrypts one packed slot with another packed slot as its key; entry 1 uses
		// Blowfish and the other two use DES.
		decryptedStrings[constants[0]] = decryptDes(encodedStrings[constants[0]], encodedStrings[constants[1]]);
		decryptedStrings[constants[1]] = decryptBlowfish(encodedStrings[constants[2]], encodedStrings[constants[5]]);
		decryptedStrings[constants[2]] = decryptDes(encodedStrings[constants[6]], encodedStrings[constants[7]]);
		
		encodedStrings = null;
	}
	
    private static String decryptDes(String plaintext, String key) {
		String decrypted = null;
		
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			// The 16-byte MD5 digest is longer than a DES key, so it is cut to constants[8] bytes.
			keyBytes = Arrays.copyOf(keyBytes, constants[8]);
			
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			
			cipher.init(constants[2], keySpec);
			
			byte[] enc = Base64.getDecoder().decode(plaintext.getBytes(StandardCharsets.UTF_8));
			
			decrypted = new String(cipher.doFinal(enc), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return decrypted;
	}
	
	/**
	 * Doubles both sides of a starting canvas of constants[3] by constants[4] until it covers the
	 * source, then draws the source at the top-left corner. For example, a source twice the start
	 * width but of the start height passes once through the loop, so the bottom half of the new
	 * canvas stays empty.
	 */
	public static BufferedImage parseCape(BufferedImage image) {
		int imageWidth = constants[3];
		int imageHeight = constants[4];
		int srcWidth = image.getWidth();
		int srcHeight = image.getHeight();
		
		// Repeats while either the width or the height is too small; both sides double together,
		// so the start aspect ratio is kept.
		while(!isGreaterOrEqual(imageWidth, srcWidth) || isLessThan(imageHeight, srcHeight)) {
			imageWidth *= constants[2];
			imageHeight *= constants[2];
		}

		// Image type 2 is TYPE_INT_ARGB, so pixels the source does not cover are transparent.
		BufferedImage imgNew = new BufferedImage(imageWidth, imageHeight, constants[2]);
		Graphics g = imgNew.getGraphics();

		g.drawImage(image, constants[0], constants[0], null);
		g.dispose();
		
		return imgNew;
	}
	
	public static void downloadCape(bet capeType) {
		// The URL is decrypted entry 0, then the value of capeType.e_(), then entry 1.
		downloadCape(capeType, decryptedStrings[constants[0]] + capeType.e_() + decryptedStrings[constants[1]]);
	}

	/**
	 * Downloads a cape in the background, reshapes it, loads it into the game's textures at the cape's
	 * location, and then points the player's cape at it.
	 */
	public static void downloadCape(bet player, String url) {
		// The texture location is decrypted entry 2 followed by player.e_().
		final CapeImageBuffer buffer = new CapeImageBuffer(player, new jy(decryptedStrings[constants[2]] + player.e_()));
		new Thread(() -> {
			try {
				// Runs off the calling thread; if the download, read or load throws, the exception
				// is printed and the cape location is never set.
				ave.A().P().loadTexture(buffer.resourceLocation, buffer.a(ImageIO.read(new URL(url))));
				// Reached only after loadTexture returns, so the cape points at a texture that is
				// already loaded.
				buffer.a();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	// Image buffer that reshapes a downloaded cape and assigns its location once loaded
	static final class CapeImageBuffer implements bfm
	{
		final bet cape;
		final jy resourceLocation;
		bfs imageLoader;
		
		CapeImageBuffer(bet cape, jy resourceLocation) {
			this.cape = cape;
			this.resourceLocation = resourceLocation;
			
			this.imageLoader = new bfs();
		}
		
		/**
		 * Reshapes the downloaded image through parseCape before it is loaded.
		 */
		public BufferedImage a(BufferedImage image)
		{
			return FalcunCape.parseCape(image);
		}

		@Override
		public void a() 
		{
			// Called once loading is done to give the cape its texture location.
			cape.setLocationOfCape(this.resourceLocation);
		}
	}
}
