/*
 * Counts how many of a selected healing item the player carries and draws the total with a text
 * label in a movable 50 by 20 HUD box. The static initializer builds the constants table first,
 * then reads encoded fragments from the class's source file name and decrypts them into
 * decodedStrings. Those strings supply the defaults for mode and potType and the texts that
 * settings are compared against. On each UI tick, onTickUI recounts from zero, picks a label,
 * optionally fills a gradient background, then draws the text in the custom font, the default font
 * or chroma.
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
import unnamed.bew;
import unnamed.zw;
import unnamed.zx;

@TMod(cat = TCat.RENDER, name = "Potion Counter")
public class PotCounter extends Mod {
   @TValue(min = 0.5D, max = 1.5D, name = "Scale")
   public static double scaled;
   @TValue(name = "Custom Font")
   public static boolean customFont;
   @TValue(name = "Color")
   public static Color color;
   /**
    * Holds nine entries. Indexes 0 to 2 are matched against potType, 3 and 4 are the label
    * suffixes, 5 and 6 are matched against mode, and 7 and 8 seed the mode and potType defaults.
    */
   private static String[] decodedStrings;
   private boolean isUsingChroma;
   /**
    * Even positions hold the encoded text and the next odd position holds its key; the array is
    * set to null once decoding ends.
    */
   private static String[] stringFragments;
   @TValue(name = "Background Color",modes = {"Dark", "Light"})
   public static String mode;
   @TValue(name = "Background")
   public static boolean backGround;
   /**
    * Rebuilt from zero on every tick rather than kept running.
    */
   int counter;
   @TValue(name = "Potion Type",modes = {"Instant Health", "Instant Health II", "Soup"})
   public static String potType;
   /**
    * Replaces literal ints throughout the class. Many entries also serve as indexes into
    * decodedStrings and stringFragments, so editing one value moves several call sites at once.
    */
   private static int[] constants;


   static {
      // The order matters: every later step indexes constants, decoding needs the fragments, and
      // the defaults below read decodedStrings[7] and [8].
      initConstants();
      loadStringFragments();
      initDecodedStrings();
      scaled = 1.0D;
      color = Color.WHITE;
      // Starts with the background on (constants[5] is 1) and the custom font off (constants[0] is
      // 0).
      backGround = toBoolean(constants[5]);
      mode = decodedStrings[constants[16]];
      potType = decodedStrings[constants[17]];
      customFont = toBoolean(constants[0]);
   }


   // The encoded string fragments are carried in the class's source file name attribute.
   private static void loadStringFragments() {
      // Frame 0 is this method itself, so this yields this class's recorded source file name.
      String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
      // An ordinary file name carries no fragments, so stringFragments stays null, which
      // initDecodedStrings checks.
      if (fileName.matches("[\\w$]+\\.java")) return;
      // Skips one character past the first ä, stops before the last ü, and splits the rest on ö.
      stringFragments = fileName.substring(fileName.indexOf("\u00e4") + constants[5], fileName.lastIndexOf("\u00fc")).split("\u00f6");
   }


   private static boolean toBoolean(int n) {
      // Any nonzero value gives true, e.g. 1 gives true and 0 gives false.
      return !isEqualInt(n, 0);
   }

   public PotCounter() {
      // Starts with chroma off and a count of 0; the HUD is registered as 50 by 20, the same size
      // as the background box.
      this.isUsingChroma = !isEqualInt(constants[0], 0);
      this.counter = constants[0];
      this.posX = 1.0D;
      this.posY = 195.0D;
      Falcun falcun = Falcun.get;
      Falcun.hudManager.add(new HUD(this, constants[1], constants[2]));
   }

   private static String decryptDes(String encryptedData, String secretKey) {
      try {
         // The key is the first 8 bytes of the 16-byte MD5 digest, the length DES takes; mode 2 is
         // Cipher.DECRYPT_MODE. The input is Base64, and any failure gives null.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants[17]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[8], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @TEvent(
      id = EnumEvent.TickUI
   )
   public void onTickUI(EventEmpty event) {
      // Drawing happens only when Falcun.visible and enabled are true and this.mc.t.aC is false;
      // nothing is pushed otherwise, so push and pop stay paired.
      if(toBoolean(Falcun.visible ? 1 : 0) && toBoolean(this.enabled ? 1 : 0) && !toBoolean(this.mc.t.aC ? 1 : 0)) {
         scale = scaled;
         GL11.glPushMatrix();
         bew player = ave.A().h;
         this.counter = constants[0];
         if(isNotNull(player) && isNotNull(ave.A().f)) {
            // Sum the stack sizes of every inventory slot holding the selected healing item.
            for(int slot = constants[0]; isLessThan(slot, player.bi.o_()); ++slot) {
               zx quickPotion = player.bi.a(slot);
               if(isNotNull(quickPotion)) {
                  // The else-if chain counts a stack at most once. The first branch needs potType
                  // to contain decodedStrings[0], item zw.b(373) and i() equal to 16421. The
                  // second needs decodedStrings[1] and zw.b(282), whatever i() is. The third
                  // counts zw.b(373) with i() 16453 whatever potType is. Stacks with b of 3 and 5
                  // give 8.
                  if(toBoolean(potType.contains(decodedStrings[constants[0]]) ? 1 : 0)
                        && isSame(zw.b(constants[3]), quickPotion.b()) && isEqualInt(quickPotion.i(), constants[4])) {
                     this.counter += quickPotion.b;
                  } else if(toBoolean(potType.contains(decodedStrings[constants[5]]) ? 1 : 0)
                        && isSame(zw.b(constants[6]), quickPotion.b())) {
                     this.counter += quickPotion.b;
                  } else if(isSame(zw.b(constants[3]), quickPotion.b()) && isEqualInt(quickPotion.i(), constants[7])) {
                     this.counter += quickPotion.b;
                  }
               }
            }
         }

         String potTypeDisplay;
         // The suffix is appended directly after the number, e.g. a counter of 8 gives "8"
         // followed by decodedStrings[3].
         if(toBoolean(potType.contains(decodedStrings[constants[8]]) ? 1 : 0)) {
            potTypeDisplay = decodedStrings[constants[9]];
         } else {
            potTypeDisplay = decodedStrings[constants[10]];
         }

         String quickString = String.valueOf((new StringBuilder()).append(this.counter).append(potTypeDisplay));
         // Scaling is applied after the push, so the final pop undoes it.
         GL11.glScaled(scale, scale, scale);
         if(toBoolean(backGround ? 1 : 0)) {
            double quickx = this.posX;
            double quicky = this.posY;
            double quickx2 = this.posX + 50.0D;
            double quicky2 = this.posY + 20.0D;
            int color1;
            // The two gradient colours are chosen separately: 0xC9000000 when mode matches
            // decodedStrings[5] or decodedStrings[6] respectively, ignoring case, and 0x61000000
            // otherwise.
            if(toBoolean(mode.equalsIgnoreCase(decodedStrings[constants[11]]) ? 1 : 0)) {
               color1 = constants[12];
            } else {
               color1 = constants[13];
            }

            int color2;
            if(toBoolean(mode.equalsIgnoreCase(decodedStrings[constants[14]]) ? 1 : 0)) {
               color2 = constants[12];
            } else {
               color2 = constants[13];
            }

            RenderUtil.drawGradientRect(quickx, quicky, quickx2, quicky2, color1, color2);
         }

         // Special colour values (all channels 5 or all channels 6) select chroma rendering.
         if(toBoolean(customFont ? 1 : 0)) {
            // The x value posX + 25 - width/2 centres the text in the 50-wide box, e.g. a width of
            // 30 puts it at posX + 10. The two chroma calls differ only in their first flag.
            if(isEqualInt(color.getBlue(), constants[11]) && isEqualInt(color.getRed(), constants[11]) && isEqualInt(color.getGreen(), constants[11])) {
               RenderUtil.drawCustomFontChromaString(Fonts.RobotoHUD, quickString, (int)(this.posX + (25.0F - Fonts.RobotoHUD.getStringWidth(quickString) / 2.0F)), this.posY + 3.0D, toBoolean(constants[5]), toBoolean(constants[5]));
            } else if(isEqualInt(color.getBlue(), constants[14]) && isEqualInt(color.getRed(), constants[14]) && isEqualInt(color.getGreen(), constants[14])) {
               RenderUtil.drawCustomFontChromaString(Fonts.RobotoHUD, quickString, (int)(this.posX + (25.0F - Fonts.RobotoHUD.getStringWidth(quickString) / 2.0F)), this.posY + 3.0D, toBoolean(constants[0]), toBoolean(constants[5]));
            } else {
               Fonts.RobotoHUD.drawString(quickString, (float)(this.posX + (25.0F - Fonts.RobotoHUD.getStringWidth(quickString) / 2.0F)), (float)this.posY + 3.0F, color.getRGB());
            }
         } else if(isEqualInt(color.getBlue(), constants[11]) && isEqualInt(color.getRed(), constants[11]) && isEqualInt(color.getGreen(), constants[11])) {
            // This branch uses the same centring, with constants[15] = 25 and divisor constants[8]
            // = 2, but measures with this.mc.k and sits 6 units below posY instead of 3.
            RenderUtil.drawChromaString(quickString, this.posX + (constants[15] - this.mc.k.a(quickString) / constants[8]), this.posY + 6.0D, toBoolean(constants[5]), toBoolean(constants[5]));
         } else if(isEqualInt(color.getBlue(), constants[14]) && isEqualInt(color.getRed(), constants[14]) && isEqualInt(color.getGreen(), constants[14])) {
            RenderUtil.drawChromaString(quickString, this.posX + (constants[15] - this.mc.k.a(quickString) / constants[8]), this.posY + 6.0D, toBoolean(constants[0]), toBoolean(constants[5]));
         } else {
            this.mc.k.a(quickString, (float)(this.posX + (constants[15] - this.mc.k.a(quickString) / constants[8])), (float)this.posY + 6.0F, color.getRGB());
         }

         // Resets the colour to white so later drawing is not tinted.
         GL11.glColor3f(1.0F, 1.0F, 1.0F);
         GL11.glScaled(1.0D, 1.0D, 1.0D);
         GL11.glPopMatrix();
      }

   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   @Override
   public void Disable() {
      super.Disable();
   }

   @Override
   public void Enable() {
      super.Enable();
   }

   private static boolean isSame(Object object, Object o1) {
      // Compares by reference identity, not equals.
      return object == o1;
   }

   private static void initConstants() {
      // Has 27 slots: 12 and 13 are colour ints, 3, 4, 6 and 7 are item values, and the rest are
      // small indexes.
      constants = new int[27];
      constants[0] = 0;
      constants[1] = 50;
      constants[2] = 20;
      constants[3] = 373;
      constants[4] = 16421;
      constants[5] = 1;
      constants[6] = 282;
      constants[7] = 16453;
      constants[8] = 2;
      constants[9] = 3;
      constants[10] = 4;
      constants[11] = 5;
      constants[12] = 0xC9000000;
      constants[13] = 0x61000000;
      constants[14] = 6;
      constants[15] = 25;
      constants[16] = 7;
      constants[17] = 8;
      constants[18] = 9;
      constants[19] = 10;
      constants[20] = 11;
      constants[21] = 12;
      constants[22] = 13;
      constants[23] = 14;
      constants[24] = 15;
      constants[25] = 16;
      constants[26] = 17;
   }

   private static String decryptBlowfish(String secret, String key) {
      try {
         // Unlike decryptDes, this uses the full 16-byte MD5 digest as the key; mode 2 again means
         // decrypt, and failure gives null.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(constants[8], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(secret.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decodeXor(String input, String key) {
      // Decodes the Base64 text as UTF-8, then XORs each char with the key cycled, e.g. 'A' (0x41)
      // with 'B' (0x42) gives 0x03. A key "ab" over three chars uses a, b, a, and an empty key
      // throws ArithmeticException from % 0.
      input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder output = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] inputChars = input.toCharArray();
      int length = inputChars.length;

      for(int i = constants[0]; isLessThan(i, length); ++i) {
         char inputChar = inputChars[i];
         char decryptedChar = (char)(inputChar ^ keyChars[keyIndex % keyChars.length]);
         output.append(decryptedChar);
         keyIndex++;
      }

      return String.valueOf(output);
   }


   private static boolean isLessThan(int n, int n1) {
      return n < n1;
   }



   private static boolean isEqualInt(int n, int n1) {
      return n == n1;
   }

   private static void initDecodedStrings() {
      decodedStrings = new String[constants[18]];
      // With no fragments, all nine entries stay null.
      if (stringFragments == null) return;
      // Fragment pairs (0,1) through (16,17) are consumed, so at least 18 fragments are needed.
      decodedStrings[constants[0]] = decryptBlowfish(stringFragments[constants[0]], stringFragments[constants[5]]);
      decodedStrings[constants[5]] = decryptDes(stringFragments[constants[8]], stringFragments[constants[9]]);
      decodedStrings[constants[8]] = decryptDes(stringFragments[constants[10]], stringFragments[constants[11]]);
      decodedStrings[constants[9]] = decodeXor(stringFragments[constants[14]], stringFragments[constants[16]]);
      decodedStrings[constants[10]] = decodeXor(stringFragments[constants[17]], stringFragments[constants[18]]);
      decodedStrings[constants[11]] = decryptBlowfish(stringFragments[constants[19]], stringFragments[constants[20]]);
      decodedStrings[constants[14]] = decodeXor(stringFragments[constants[21]], stringFragments[constants[22]]);
      decodedStrings[constants[16]] = decryptBlowfish(stringFragments[constants[23]], stringFragments[constants[24]]);
      decodedStrings[constants[17]] = decryptBlowfish(stringFragments[constants[25]], stringFragments[constants[26]]);
      stringFragments = null;
   }

}
