/*
 * Shows the local player's ping as text, optionally on a gradient box, scaled and drawn in a
 * custom font, a chroma effect or a fixed color. Three static steps run in order: integer
 * constants are built, an encoded string table is cut out of this class's source file name, and
 * that table is decrypted with XOR, Blowfish or DES into the text pieces the renderer uses. The
 * constructor registers a draggable HUD entry. On every UI tick, onTickUI reads the static
 * settings and draws the readout.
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
import net.fenvavex.gui.drag.HUD;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.fenvavex.util.RenderUtil;

import org.lwjgl.opengl.GL11;

import unnamed.ave;
import unnamed.bdc;
import unnamed.bew;

@TMod(name = "Ping", cat = TCat.RENDER)
public class Ping extends Mod {

    /**
     * Lookup table filled by initIntConstants. Every other static step and the renderer index into
     * it, so it must exist before they run.
     */
    private static int[] intConstants;
    private static String[] encodedStrings;
    /**
     * Decrypted text pieces: the default label, the fallback when player info is missing, the
     * suffix appended to the ping, and the names matched against the background mode.
     */
    private static String[] decodedStrings;

    static {
        // Static initializers run in textual order, so the constants are built first, then the
        // table is loaded, then it is decrypted. The later static block that reads decodedStrings
        // depends on this order.
        initIntConstants();
        loadEncodedStrings();
        initDecodedStrings();
    }

    @TValue(name = "Custom Font")
    public static boolean customFont;

    @TValue(name = "Background")
    public static boolean backGround;

    @TValue(name = "Color")
    public static Color color;

    @TValue(name = "Scale", min = 0.5D, max = 1.5D)
    public static double scaled;

    @TValue(name = "Background Color", modes = {"Dark", "Light"})
    public static String mode;

    private boolean isUsingChroma = (Ping.intConstants[0] != 0);

    public Ping() {
        posX = 1.0D;
        posY = 117.0D;
        // Registers this module with the HUD manager so it can be dragged, passing two table
        // constants to the HUD constructor.
        Falcun.hudManager.add(new HUD(this, intConstants[1], intConstants[2]));
    }

    static {
        backGround = (Ping.intConstants[3] != 0);
        color = Color.WHITE;
        scaled = 1.0D;
        // The default background mode is an entry of the decrypted table, so it depends on
        // initDecodedStrings having filled that slot.
        mode = Ping.decodedStrings[Ping.intConstants[9]];
        customFont = (Ping.intConstants[0] != 0);
    }

    @Override
    public void Enable() {
        super.Enable();
    }

    @Override
    public void Disable() {
        super.Disable();
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }

    /**
     * Base64-decodes the data as UTF-8 text, then XORs each character with the key character at a
     * running index taken modulo the key length. As a result, a three-character key repeats every
     * three characters.
     */
    private static String decryptXor(String data, final String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int index = Ping.intConstants[0];
        for (final char c : data.toCharArray()) {
            sb.append((char) (c ^ keyChars[index % keyChars.length]));
            ++index;
        }
        return String.valueOf(sb);
    }

    /**
     * The key is the MD5 digest of the UTF-8 key text, and the Base64-decoded data is decrypted
     * with the provider's default Blowfish transformation. Any failure prints the stack trace and
     * yields null.
     */
    private static String decryptBlowfish(final String data, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // The mode constant is 2, which is Cipher's decrypt mode.
            cipher.init(Ping.intConstants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String data, final String key) {
        try {
            // DES uses the MD5 digest truncated by Arrays.copyOf to the length held in the
            // constant table. Otherwise it mirrors decryptBlowfish, including returning null on
            // failure.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), Ping.intConstants[13]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Ping.intConstants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // The encoded string table is read from the source file name of this class.
    private static void loadEncodedStrings() {
    	// Reads the file name recorded in a frame of a fresh stack trace.
    	final String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
    	// A file name that is a plain identifier plus .java carries no table, so encodedStrings
    	// stays null and initDecodedStrings leaves every entry null.
    	if (fileName.matches("[\\w$]+\\.java")) return;
    	// The table is the text after the marker ä (skipped by adding one) up to the last ü, split
    	// on ö. For example, xäaöbü gives substring(2, 5) = aöb, which splits into {a, b}.
    	Ping.encodedStrings = fileName.substring(fileName.indexOf("ä") + intConstants[3], fileName.lastIndexOf("ü")).split("ö");
    }
    
	private static void initIntConstants() {
		// Each slot holds the result of a constant expression. Slots 3, 4 and 5 are 1, 2 and 3,
		// taken from the lengths of space strings.
		final int magicArray[] = new int[17];
        magicArray[0] = (47+43-(-36)+8^45+2-(-41)+59)&(0x1B^0x7F^(0xEE^0x9F)^-" ".length());
        magicArray[1] = 0xB2^0x92^(0x3E^0x2C);
        magicArray[2] = 85+97-147+150^68+62-15+58;
        magicArray[3] = " ".length();
        magicArray[4] = "  ".length();
        magicArray[5] = "   ".length();
        magicArray[6] = -(-(~0x1172 & 0x5BF2) & (~0x580 & 0x37004FFF));
        magicArray[7] = ~0x317F & 0x6100317F;
        magicArray[8] = 0x2D^0x29;
        magicArray[9] = 0xBA^0xB3^(0x5D^0x51);
        magicArray[10] = 0x52^0x54;
        magicArray[11] = 53+73-121+183^79+162-228+152;
        magicArray[12] = 81+53-90+124^166+45-61+25;
        magicArray[13] = 0x63^0x6B;
        magicArray[14] = 0x9A^0x93;
        magicArray[15] = 0x53^0x59;
        magicArray[16] = 0x5A^0x51;
        intConstants = magicArray;
	}
	
	private static void initDecodedStrings() {
		// The array is allocated before the null check, so the renderer reads null entries rather
		// than hitting a null array when no table was loaded.
		Ping.decodedStrings = new String[Ping.intConstants[10]];
		if (encodedStrings == null) return;
        // Each pair of table entries is ciphertext followed by its key, and each result goes into
        // the slot the renderer reads.
        Ping.decodedStrings[Ping.intConstants[0]] = decryptXor(Ping.encodedStrings[Ping.intConstants[0]], Ping.encodedStrings[Ping.intConstants[3]]);
        Ping.decodedStrings[Ping.intConstants[3]] = decryptXor(Ping.encodedStrings[Ping.intConstants[4]], Ping.encodedStrings[Ping.intConstants[5]]);
        Ping.decodedStrings[Ping.intConstants[4]] = decryptBlowfish(Ping.encodedStrings[Ping.intConstants[8]], Ping.encodedStrings[Ping.intConstants[9]]);
        Ping.decodedStrings[Ping.intConstants[5]] = decryptBlowfish(Ping.encodedStrings[Ping.intConstants[10]], Ping.encodedStrings[Ping.intConstants[12]]);
        Ping.decodedStrings[Ping.intConstants[8]] = decryptXor(Ping.encodedStrings[Ping.intConstants[13]], Ping.encodedStrings[Ping.intConstants[14]]);
        Ping.decodedStrings[Ping.intConstants[9]] = decryptDes(Ping.encodedStrings[Ping.intConstants[15]], Ping.encodedStrings[Ping.intConstants[16]]);
        // Releases the encoded table once decryption is done.
        Ping.encodedStrings = null;
	}
	
    @TEvent(id = EnumEvent.TickUI)
    public void onTickUI(final EventEmpty eventEmpty) {
        // Draws only while the client HUD is visible and this module is enabled.
        if (isTrue(Falcun.visible ? 1 : 0) && isTrue(enabled ? 1 : 0)) {
            // Returns before the matrix push, so the GL matrix stack stays balanced on this path.
            if (isTrue(mc.t.aC ? 1 : 0)) {
                return;
            }
            // Copies the static scale setting into the inherited scale field on every tick, so a
            // changed setting takes effect on the next frame.
            scale = Ping.scaled;
            GL11.glPushMatrix();
            final bew player = ave.A().h;
            // This text is shown when there is no player.
            String text = Ping.decodedStrings[Ping.intConstants[0]];
            if (isNotNull(player)) {
                // Looks up an entry keyed by a value taken from the player. If the entry is
                // absent, the fallback text replaces the ping number.
                final bdc playerInfo = ave.A().u().a(ave.A().h.aK());
                final StringBuilder sb = new StringBuilder();
                Object pingValue;
                if (isNull(playerInfo)) {
                    pingValue = Ping.decodedStrings[Ping.intConstants[3]];
                } else {
                    pingValue = playerInfo.c();
                }
                // The text is the ping value or fallback, followed by the decoded suffix.
                text = String.valueOf(sb.append(pingValue).append(Ping.decodedStrings[Ping.intConstants[4]]));
            }
            // Scaling after the push means every draw below uses scaled coordinates, and the later
            // pop restores the previous matrix.
            GL11.glScaled(scale, scale, scale);
            if (isTrue(Ping.backGround ? 1 : 0)) {
                final double posX = this.posX;
                final double posY = this.posY;
                // The background box spans 50 by 20 units from the HUD position.
                final double right = this.posX + 50.0;
                final double bottom = this.posY + 20.0;
                int topColor;
                // Top and bottom colors are chosen separately by comparing the mode,
                // case-insensitively, with two different decoded names. Which name matches
                // therefore decides the gradient direction.
                if (isTrue(Ping.mode.equalsIgnoreCase(Ping.decodedStrings[Ping.intConstants[5]]) ? 1 : 0)) {
                    topColor = Ping.intConstants[6];
                    if ((98 + 24 - 104 + 152 ^ 166 + 138 - 242 + 112) != (66 + 98 - 116 + 116 ^ 159 + 117 - 121 + 5)) {
                        return;
                    }
                } else {
                    topColor = Ping.intConstants[7];
                }
                int bottomColor;
                if (isTrue(Ping.mode.equalsIgnoreCase(Ping.decodedStrings[Ping.intConstants[8]]) ? 1 : 0)) {
                    bottomColor = Ping.intConstants[6];
                } else {
                    bottomColor = Ping.intConstants[7];
                }
                RenderUtil.drawGradientRect(posX, posY, right, bottom, topColor, bottomColor);
            }
            if (isTrue(Ping.customFont ? 1 : 0)) {
                // If all three channels equal one table constant, the text is drawn in chroma with
                // both flags set. If they equal another constant, it is drawn in chroma with the
                // first flag cleared. Any other color draws the text plainly in its RGB value.
                if (isEqual(Ping.color.getBlue(), Ping.intConstants[9]) && isEqual(Ping.color.getRed(), Ping.intConstants[9]) && isEqual(Ping.color.getGreen(), Ping.intConstants[9])) {
                    // The x value centers the text in the 50-unit box as posX + 25 - width/2. For
                    // example, width 30 at posX 1 gives 11.
                    RenderUtil.drawCustomFontChromaString(Fonts.RobotoHUD, text, (int)(this.posX + (25.0f - Fonts.RobotoHUD.getStringWidth(text) / 2.0f)), this.posY + 3.0, Ping.intConstants[3] != 0, Ping.intConstants[3] != 0);
                }
                else if (isEqual(Ping.color.getBlue(), Ping.intConstants[10]) && isEqual(Ping.color.getRed(), Ping.intConstants[10]) && isEqual(Ping.color.getGreen(), Ping.intConstants[10])) {
                    RenderUtil.drawCustomFontChromaString(Fonts.RobotoHUD, text, (int)(this.posX + (25.0f - Fonts.RobotoHUD.getStringWidth(text) / 2.0f)), this.posY + 3.0, Ping.intConstants[0] != 0, Ping.intConstants[3] != 0);
                    if ((0x20 ^ 0x6A ^ (0xDD ^ 0x93)) < 0) {
                        return;
                    }
                }
                else {
                    Fonts.RobotoHUD.drawString(text, (float)(this.posX + (25.0f - Fonts.RobotoHUD.getStringWidth(text) / 2.0f)), (float)this.posY + 3.0f, Ping.color.getRGB());
                }
            }
            else if (isEqual(Ping.color.getBlue(), Ping.intConstants[9]) && isEqual(Ping.color.getRed(), Ping.intConstants[9]) && isEqual(Ping.color.getGreen(), Ping.intConstants[9])) {
                // The vanilla font path takes the width from mc.k.a(text) and halves it by
                // dividing by 2, and it offsets y by 6 instead of 3.
                RenderUtil.drawChromaString(text, this.posX + (Ping.intConstants[11] - mc.k.a(text) / Ping.intConstants[4]), this.posY + 6.0, Ping.intConstants[3] != 0, Ping.intConstants[3] != 0);
            }
            else if (isEqual(Ping.color.getBlue(), Ping.intConstants[10]) && isEqual(Ping.color.getRed(), Ping.intConstants[10]) && isEqual(Ping.color.getGreen(), Ping.intConstants[10])) {
                RenderUtil.drawChromaString(text, this.posX + (Ping.intConstants[11] - mc.k.a(text) / Ping.intConstants[4]), this.posY + 6.0, Ping.intConstants[0] != 0, Ping.intConstants[3] != 0);
                if (-(0x4D ^ 0x74 ^ (0xAF ^ 0x93)) >= 0) {
                    return;
                }
            }
            else {
                mc.k.a(text, (float)(this.posX + (Ping.intConstants[11] - mc.k.a(text) / Ping.intConstants[4])), (float)this.posY + 6.0f, Ping.color.getRGB());
            }
            // Resets the GL color to white so later rendering is not tinted by the text color.
            GL11.glColor3f(1.0f, 1.0f, 1.0f);
            GL11.glScaled(1.0, 1.0, 1.0);
            // Pops the matrix pushed above, undoing the scale.
            GL11.glPopMatrix();
        }
    }
}
