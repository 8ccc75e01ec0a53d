/*
 * Draws a HUD box that shows ticks per second as a truncated number, a line graph of recent
 * samples, or both, coloured red, orange, yellow or green by fixed thresholds. The static
 * initializer first pulls delimited parts out of the class's recorded source file name, then
 * decrypts them pairwise into decryptionData. Its slots supply the suffix after the number and the
 * strings that mode and modes are compared against. onTickUI runs on each UI tick event, reads the
 * newest sample from the shared lastMeasurements deque into tps and color, and renders at the
 * configured scale.
 */
package net.fenvavex.module.mods;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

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

import unnamed.EntityPlayerSP;
import unnamed.Minecraft;

@TMod(name = "TPS", cat = TCat.RENDER)
public class TPS extends Mod {

    /**
     * Delimited parts taken from the source file name, consumed in pairs of ciphertext and key,
     * then set to null once decryptStrings has run.
     */
    private static String[] initializationData;
    /**
     * Twelve decrypted strings: slot 0 follows the number, slots 10 and 11 become the initial mode
     * and modes values, and the rest are compared against mode and modes while rendering.
     */
    private static String[] decryptionData;

    static {
        // Order matters here: decryptStrings needs the loaded parts, and the mode and modes
        // assignments below read slots 10 and 11, so both calls must come first.
        loadInitializationData();
        decryptStrings();

        backGround = true;
        scaled = (double)1.0F;
        mode = decryptionData[10];
        modes = decryptionData[11];
        customFont = false;
        // 100 is only the initial capacity of the deque, not a limit on how many samples it holds.
        lastMeasurements = new ArrayDeque<>(100);
        lastTime = (long)0;
        first = true;
    }

    /**
     * The key is the MD5 digest of the UTF-8 key text cut to its first 8 bytes, the length DES
     * needs, and the input is Base64 text. Any failure prints the stack trace and yields null for
     * that slot.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                            8
                    ), "DES"
            );

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each decoded character is XORed with the key character at the same position modulo the key
     * length, so with a two-character key the character at index 3 uses the key's second
     * character.
     */
    private static String decryptXor(String base64Str, String key) {
        String decoded = new String(Base64.getDecoder().decode(base64Str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyLength = keyChars.length;
        int i = 0;

        for (int index = 0; index < decoded.length(); ++index) {
            char currentChar = decoded.charAt(index);
            result.append((char)(currentChar ^ keyChars[i % keyLength]));
            ++i;
        }

        return String.valueOf(result);
    }

    /**
     * Slot n is decrypted from parts 2n and 2n+1, so at least 24 parts must be present; slots 1
     * and 2 use Blowfish, slot 7 uses DES and the rest use XOR. With no parts loaded, every slot
     * stays null.
     */
    private static void decryptStrings() {
        decryptionData = new String[12];
        if (initializationData == null) return;
        decryptionData[0] = decryptXor(initializationData[0], initializationData[1]);
        decryptionData[1] = decryptBlowfish(initializationData[2], initializationData[3]);
        decryptionData[2] = decryptBlowfish(initializationData[4], initializationData[5]);
        decryptionData[3] = decryptXor(initializationData[6], initializationData[7]);
        decryptionData[4] = decryptXor(initializationData[8], initializationData[9]);
        decryptionData[5] = decryptXor(initializationData[10], initializationData[11]);
        decryptionData[6] = decryptXor(initializationData[12], initializationData[13]);
        decryptionData[7] = decryptDes(initializationData[14], initializationData[15]);
        decryptionData[8] = decryptXor(initializationData[16], initializationData[17]);
        decryptionData[9] = decryptXor(initializationData[18], initializationData[19]);
        decryptionData[10] = decryptXor(initializationData[20], initializationData[21]);
        decryptionData[11] = decryptXor(initializationData[22], initializationData[23]);
        // Dropping the parts after use leaves decryptionData as the only holder of the results.
        initializationData = null;
    }

    /**
     * Unlike decryptDes, the whole 16-byte MD5 digest is the key, which Blowfish accepts because
     * it takes variable-length keys. Failures print the trace and return null.
     */
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish"
            );

            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Box size in unscaled pixels; onTickUI switches height between 28 and 20 and pushes it to hud
     * each frame.
     */
    int width;
    int height;
    HUD hud;
   @TValue(
      name = "Custom Font"
   )
   public static boolean customFont;
   @TValue(
      name = "Mode",
      modes = {"Number", "Graph", "Both"}
   )
   public static String mode;
   @TValue(
      name = "Background Color",
      modes = {"Dark", "Light"}
   )
   public static String modes;
   @TValue(
      name = "Background"
   )
   public static boolean backGround;
    public static long lastTime;
    public static boolean first;
    int count;
    @TValue(
            name = "Scale",
            min = 0.5D,
            max = 1.5D
    )
    public static double scaled;
    /**
     * Shared sample history: only the last element feeds the number, while the graph walks every
     * element from oldest to newest.
     */
    public static ArrayDeque<Float> lastMeasurements;
    /**
     * Last shown value, kept across frames so the number stays put when the deque is empty.
     */
    public static float tps;
    /**
     * Current text colour, recomputed from the newest sample with the same thresholds the graph
     * applies to each line.
     */
    public static Color color = Color.WHITE;

   /**
    * The default box is 50 by 20 at (2, 144); the HUD object is built from these dimensions, so
    * width and height must be set before it.
    */
   public TPS() {
      this.width = 50;
      this.height = 20;
      this.posX = (double)2.0F;
      this.posY = (double)144.0F;
      this.hud = new HUD(this, this.width, this.height);
      Falcun.get.hudManager.add(this.hud);
   }

    @Override
    public void Enable() {
        super.Enable();
    }

   @Override
   public void Disable() {
      super.Disable();
   }

    // The encrypted string parts are read from the source file name recorded in the stack trace.
    private static void loadInitializationData() {
        // Element 0 of a fresh exception's trace is this method's own frame, so the name is this
        // class's recorded source file.
        String fileName = new Exception().getStackTrace()[0].getFileName();
        // A plain name of word characters ending in .java holds no parts, so nothing is loaded.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Parts lie between the first ä and the last ü and are separated by ö.
        initializationData = fileName.substring(fileName.indexOf("\u00e4") + 1,
                fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    @TEvent(id = EnumEvent.TickUI)
    public void onTickUI(EventEmpty event) {
        // Nothing is drawn unless the client is visible and the module enabled, nor while the
        // debug screen is open.
        if (Falcun.visible && enabled) {
            if (mc.gameSettings.showDebugInfo) {
                return;
            }
            if (lastMeasurements.size() > 0) {
                Float lastTps = lastMeasurements.getLast();
                // Below 12 is red, 12 up to 15 orange, 15 up to 17 yellow, and 17 and above green,
                // so 16.5 is yellow and 12.0 is orange.
                if (lastTps < 12.0F) {
                    TPS.color = Color.RED;
                } else if (lastTps < 15.0F) {
                    TPS.color = Color.ORANGE;
                } else if (lastTps < 17.0F) {
                    TPS.color = Color.YELLOW;
                } else {
                    TPS.color = Color.GREEN;
                }
                tps = lastTps;
            }
            scale = scaled;
            GL11.glPushMatrix();
            EntityPlayerSP player = Minecraft.getMinecraft().thePlayer;
            StringBuilder builder = new StringBuilder();
            // The cast truncates, so 19.8 shows as 19 followed by slot 0's text.
            String text = String.valueOf(builder.append((int) tps).append(decryptionData[0]));
            GL11.glScaled(scale, scale, scale);
            // This branch draws the number alone in a taller 28-pixel box starting 2 pixels above
            // posY. The other branch uses a 20-pixel box and draws text only when mode matches
            // slot 6.
            if (mode.equalsIgnoreCase(decryptionData[1])) {
                if (backGround) {
                    height = 28;
                    // Alpha 0xC9 gives a darker fill than 0x61, and each end of the gradient picks
                    // its alpha through its own comparison of modes.
                    int startColor = modes.equalsIgnoreCase(decryptionData[2]) ? 0xC9000000 : 0x61000000;
                    int endColor = modes.equalsIgnoreCase(decryptionData[3]) ? 0xC9000000 : 0x61000000;
                    RenderUtil.drawGradientRect(this.posX, this.posY - 2.0, this.posX + width, this.posY + height,
                            startColor, endColor);
                }
                if (customFont) {
                    // Centres the text in the 50-pixel box by starting at 25 minus half the string
                    // width.
                    Fonts.RobotoHUD.drawString(text,
                            this.posX + (25.0F - Fonts.RobotoHUD.getStringWidth(text) / 2.0F),
                            this.posY - 2.0, NahrFont.FontType.NORMAL, TPS.color.getRGB(), TPS.color.getRGB());
                } else {
                    // The vanilla renderer path uses integer division, so a 13-pixel string starts
                    // 25 - 6 = 19 pixels from posX.
                    mc.fontRendererObj.drawStringWithShadow(text,
                            (float) (this.posX + (25 - mc.fontRendererObj.getStringWidth(text) / 2)),
                            (float) this.posY + 5.0F, TPS.color.getRGB());
                }
            } else {
                if (backGround) {
                    height = 20;
                    int startColor = modes.equalsIgnoreCase(decryptionData[4]) ? 0xC9000000 : 0x61000000;
                    int endColor = modes.equalsIgnoreCase(decryptionData[5]) ? 0xC9000000 : 0x61000000;
                    RenderUtil.drawGradientRect(this.posX, this.posY, this.posX + width, this.posY + height,
                            startColor, endColor);
                }
                if (mode.equalsIgnoreCase(decryptionData[6])) {
                    if (customFont) {
                        Fonts.RobotoHUD.drawString(text,
                                this.posX + (25.0F - Fonts.RobotoHUD.getStringWidth(text) / 2.0F),
                                this.posY + 3.0, NahrFont.FontType.NORMAL, TPS.color.getRGB(), TPS.color.getRGB());
                    } else {
                        mc.fontRendererObj.drawStringWithShadow(text,
                                (float) this.posX + (25 - mc.fontRendererObj.getStringWidth(text) / 2),
                                (float) this.posY + 6.0F, TPS.color.getRGB());
                    }
                }
            }
            // When the background is off, height keeps the value a background branch last set, or
            // 20 from construction.
            hud.setHeight(height);
            GL11.glColor3f(1.0F, 1.0F, 1.0F);
            GL11.glScaled(1.0, 1.0, 1.0);
            GL11.glPopMatrix();
            float offset = 20.0F;
            // Iterating a copy keeps additions to or removals from the shared deque during drawing
            // from disturbing this loop.
            Iterator<Float> iterator = lastMeasurements.clone().iterator();
            float previous = 0.0F;
            int index = 0;
            if (mode.equalsIgnoreCase(decryptionData[7]) || mode.equalsIgnoreCase(decryptionData[8])) {
                GL11.glPushMatrix();
                GL11.glDisable(GL11.GL_CULL_FACE);
                // Texturing is off so lines take the plain glColor; both disabled states are
                // restored after the loop.
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                GL11.glScaled(scale, scale, scale);
                GL11.glLineWidth(1.0F);
                while (iterator.hasNext()) {
                    float value = iterator.next().floatValue();
                    // Each sample gets its own two-vertex line, running from the previous sample
                    // one pixel to the right down to this one.
                    GL11.glBegin(GL11.GL_LINES);
                    Color lineColor;
                    if (value < 12.0F) {
                        lineColor = Color.RED;
                    } else if (value < 15.0F) {
                        lineColor = Color.ORANGE;
                    } else if (value < 17.0F) {
                        lineColor = Color.YELLOW;
                    } else {
                        lineColor = Color.GREEN;
                    }
                    GL11.glColor3f(lineColor.getRed() / 255.0F, lineColor.getGreen() / 255.0F,
                            lineColor.getBlue() / 255.0F);
                    // The graph baseline sits 30 below posY for this mode and 40 below otherwise,
                    // so a value of 20 plots at posY+10 or posY+20.
                    if (mode.equalsIgnoreCase(decryptionData[9])) {
                        if (index > 0) {
                            GL11.glVertex2f((float) (70.0 + this.posX) - (offset - 1.0F),
                                    (float) (30.0 + this.posY) - previous);
                            GL11.glVertex2f((float) (70.0 + this.posX) - offset,
                                    (float) (30.0 + this.posY) - value);
                        } else {
                            // The first sample has no predecessor, so both vertices coincide and
                            // the line has zero length.
                            GL11.glVertex2f((float) (70.0 + this.posX) - offset,
                                    (float) (30.0 + this.posY) - value);
                            GL11.glVertex2f((float) (70.0 + this.posX) - offset,
                                    (float) (30.0 + this.posY) - value);
                        }
                    } else if (index > 0) {
                        GL11.glVertex2f((float) (70.0 + this.posX) - (offset - 1.0F),
                                (float) (40.0 + this.posY) - previous);
                        GL11.glVertex2f((float) (70.0 + this.posX) - offset,
                                (float) (40.0 + this.posY) - value);
                    } else {
                        GL11.glVertex2f((float) (70.0 + this.posX) - offset,
                                (float) (40.0 + this.posY) - value);
                        GL11.glVertex2f((float) (70.0 + this.posX) - offset,
                                (float) (40.0 + this.posY) - value);
                    }
                    GL11.glEnd();
                    previous = value;
                    // Each later sample is plotted one pixel further left: the first at posX+50,
                    // the second at posX+49, and so on.
                    offset += 1.0F;
                    index++;
                }
                GL11.glEnable(GL11.GL_TEXTURE_2D);
                GL11.glEnable(GL11.GL_CULL_FACE);
                GL11.glColor3f(1.0F, 1.0F, 1.0F);
                GL11.glScaled(1.0, 1.0, 1.0);
                GL11.glPopMatrix();
            }
        }
    }
}
