package net.fenvavex.gui.menu.elements.subelements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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

import unnamed.ResourceLocation;

/**
 * Slider row for a double Value: dragging along a 130 pixel bar or typing a number into a box both
 * write to v for mod m.
 */
public class SEModSliderDouble extends SubElement {
   private static int[] constants;
   private static String[] encodedStrings;
   private static String[] strings;
   public Value v;
   public Mod m;
   public boolean sliding;
   public double min;
   public double max;
   public boolean typing;
   public String typed;

   public SEModSliderDouble(Mod mod, Value value) {
      // Both modes start off (constants[0] is 0), and the row is 12 pixels tall.
      this.sliding = constants[0] != 0;
      this.typing = constants[0] != 0;
      this.typed = strings[constants[0]];
      this.m = mod;
      this.v = value;
      this.height = constants[1];
      // The bounds are read once here, so later changes to the Value's limits are not picked up.
      this.min = value.doubleMin;
      this.max = value.doubleMax;
   }

   @Override
   public void draw(int x, int y, int mouseX, int mouseY) {
      boolean hover = isGreater(mouseX, x) && isLess(mouseX, x + constants[2]) && isGreater(mouseY, y) && isLess(mouseY, y + constants[1]);
      // The last drawn position is kept so mouseClicked can hit-test against where the row
      // actually appeared.
      this.startX = x;
      this.startY = y;
      Fonts.ubuntuSmall.drawString(this.v.name, (float)x, (float)(y + constants[4]), NahrFont.FontType.OUTLINE_THIN, constants[5], isNonZero(hover ? 1 : 0) ? constants[6] : constants[0]);
      RenderUtil.drawSlimTexture(new ResourceLocation(strings[constants[3]]), 5.0F, x + constants[7], y + constants[4]);
      RenderUtil.drawRectangleTexture(new ResourceLocation(strings[constants[4]]), 4.0F, x + constants[8], y + constants[9]);
      // Shows the current value while not typing, otherwise the text typed so far; either is
      // centred on x + 164 by subtracting half its width.
      if (isZero(this.typing ? 1 : 0)) {
         Fonts.ubuntuSmall.drawString(String.valueOf((new StringBuilder(String.valueOf(strings[constants[9]]))).append(this.v.getValue(this.m))), x + constants[10] - Fonts.ubuntuSmall.getStringWidth(String.valueOf((new StringBuilder(String.valueOf(strings[constants[11]]))).append(this.v.getValue(this.m)))) / 2.0F, y + constants[11], constants[5]);
      } else {
         Fonts.ubuntuSmall.drawString(String.valueOf((new StringBuilder(String.valueOf(this.typed))).append(strings[constants[12]])), x + constants[10] - Fonts.ubuntuSmall.getStringWidth(String.valueOf((new StringBuilder(String.valueOf(this.typed))).append(strings[constants[13]]))) / 2.0F, y + constants[11], constants[5]);
      }

      // Value as a percentage of the range, e.g. min 0, max 10, value 5 gives 50, so the knob
      // lands at x + 175 + 65 - 1.
      double percent = (((Double)this.v.getValue(this.m)).doubleValue() - this.min) / (this.max - this.min) * 100.0D;
      RenderUtil.drawSquareTexture(new ResourceLocation(strings[constants[14]]), 4.0F, (float)((double)(x + constants[7]) + percent / 100.0D * 130.0D - 1.0D), y + constants[4]);
      boolean barHover = isGreater(mouseX, x + constants[7]) && isLess(mouseX, x + constants[2]) && isGreater(mouseY, y + constants[4]) && isLess(mouseY, y + constants[15]);
      // Only the horizontal range is checked, so a drag keeps working after the pointer leaves the
      // row vertically. Outside x + 175..x + 305 the value is left unchanged, not clamped.
      boolean hold = isGreater(mouseX, x + constants[7]) && isLess(mouseX, x + constants[2]);
      if (isNonZero(this.sliding ? 1 : 0)) {
         if (isNonZero(hold ? 1 : 0)) {
            // Map the mouse position on the 130 pixel wide bar to a value rounded to two decimals
            double newValue = (double)Math.round((this.min + (double)(mouseX - x - constants[16]) * ((this.max - this.min) / 130.0D)) * 100.0D) / 100.0D;
            this.v.setValue(this.m, Double.valueOf(newValue));
         }
      }
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   static {
      initConstants();
      loadEncodedStrings();
      decodeStrings();
   }

   private static boolean isLess(int n, int n2) {
      return n < n2;
   }

   /**
    * For NaN this returns -1 and compareForMin returns 1, so a NaN input takes neither clamp
    * branch.
    */
   private static int compareForMax(double n, double n2) {
      return n > n2?1:(n == n2?0:-1);
   }

   private static boolean isGreater(int n, int n2) {
      return n > n2;
   }

   /**
    * Each slot is filled from an input/key pair. encodedStrings is dropped afterwards, so this can
    * run only once.
    */
   private static void decodeStrings() {
      strings = new String[constants[32]];
      if (encodedStrings == null) return;
      strings[constants[0]] = xorDecode(encodedStrings[constants[0]], encodedStrings[constants[3]]);
      strings[constants[3]] = blowfishDecode(encodedStrings[constants[4]], encodedStrings[constants[9]]);
      strings[constants[4]] = blowfishDecode(encodedStrings[constants[11]], encodedStrings[constants[12]]);
      strings[constants[9]] = xorDecode(encodedStrings[constants[13]], encodedStrings[constants[14]]);
      strings[constants[11]] = xorDecode(encodedStrings[constants[18]], encodedStrings[constants[19]]);
      strings[constants[12]] = xorDecode(encodedStrings[constants[20]], encodedStrings[constants[15]]);
      strings[constants[13]] = blowfishDecode(encodedStrings[constants[1]], encodedStrings[constants[21]]);
      strings[constants[14]] = blowfishDecode(encodedStrings[constants[22]], encodedStrings[constants[23]]);
      strings[constants[18]] = desDecode(encodedStrings[constants[24]], encodedStrings[constants[25]]);
      strings[constants[19]] = xorDecode(encodedStrings[constants[26]], encodedStrings[constants[27]]);
      strings[constants[20]] = blowfishDecode(encodedStrings[constants[28]], encodedStrings[constants[29]]);
      strings[constants[15]] = xorDecode(encodedStrings[constants[30]], encodedStrings[constants[31]]);
      strings[constants[1]] = xorDecode(encodedStrings[constants[32]], encodedStrings[constants[33]]);
      strings[constants[21]] = xorDecode(encodedStrings[constants[34]], encodedStrings[constants[35]]);
      strings[constants[22]] = desDecode(encodedStrings[constants[36]], encodedStrings[constants[37]]);
      strings[constants[23]] = desDecode(encodedStrings[constants[38]], encodedStrings[constants[39]]);
      strings[constants[24]] = desDecode(encodedStrings[constants[40]], encodedStrings[constants[41]]);
      strings[constants[25]] = xorDecode(encodedStrings[constants[42]], encodedStrings[constants[43]]);
      strings[constants[26]] = blowfishDecode(encodedStrings[constants[44]], encodedStrings[constants[45]]);
      strings[constants[27]] = xorDecode(encodedStrings[constants[46]], encodedStrings[constants[47]]);
      strings[constants[28]] = xorDecode(encodedStrings[constants[48]], encodedStrings[constants[49]]);
      strings[constants[29]] = blowfishDecode(encodedStrings[constants[50]], encodedStrings[constants[51]]);
      strings[constants[30]] = desDecode(encodedStrings[constants[52]], encodedStrings[constants[53]]);
      strings[constants[31]] = blowfishDecode(encodedStrings[constants[54]], encodedStrings[constants[55]]);
      encodedStrings = null;
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      if (isNonZero(this.typing ? 1 : 0)) {
         switch (keyCode) {
         // Escape (code 1) leaves typing on and the text unchanged.
         case 1:
            break;
         // Backspace removes the last character, and does nothing on empty text.
         case 14:
            if (isPositive(this.typed.length())) {
               this.typed = this.typed.substring(constants[0], this.typed.length() - constants[3]);
            }
            break;
         // Enter commits the text. Text with no digit keeps the current value, values at or past a bound
         // are clamped to that bound, and anything else is stored as parsed.
         case 28:
            this.typing = constants[0] != 0;
            if (isNonZero(this.typed.matches("\\D*") ? 1 : 0)) {
               this.v.setValue(this.m, this.v.getValue(this.m));
               this.typed = strings[constants[28]];
            } else if (isNonNegative(compareForMax(Double.parseDouble(this.typed), this.max))) {
               this.v.setValue(this.m, Double.valueOf(this.max));
               this.typed = strings[constants[29]];
            } else if (isNonPositive(compareForMin(Double.parseDouble(this.typed), this.min))) {
               this.v.setValue(this.m, Double.valueOf(this.min));
               this.typed = strings[constants[30]];
            } else {
               this.v.setValue(this.m, Double.valueOf(Double.parseDouble(this.typed)));
               this.typed = strings[constants[31]];
            }
            break;
         // Codes 52 and 83 append their string only if the text does not already contain the
         // checked string, so it appears at most once.
         case 52:
            if (isZero(this.typed.contains(strings[constants[22]]) ? 1 : 0)) {
               this.typed = String.valueOf((new StringBuilder(String.valueOf(this.typed))).append(strings[constants[23]]));
            }
            break;
         case 83:
            if (isZero(this.typed.contains(strings[constants[1]]) ? 1 : 0)) {
               this.typed = String.valueOf((new StringBuilder(String.valueOf(this.typed))).append(strings[constants[21]]));
            }
            break;
         // Numpad Enter commits the same way as Enter.
         case 156:
            this.typing = constants[0] != 0;
            if (isNonZero(this.typed.matches("\\D*") ? 1 : 0)) {
               this.v.setValue(this.m, this.v.getValue(this.m));
               this.typed = strings[constants[24]];
            } else if (isNonNegative(compareForMax(Double.parseDouble(this.typed), this.max))) {
               this.v.setValue(this.m, Double.valueOf(this.max));
               this.typed = strings[constants[25]];
            } else if (isNonPositive(compareForMin(Double.parseDouble(this.typed), this.min))) {
               this.v.setValue(this.m, Double.valueOf(this.min));
               this.typed = strings[constants[26]];
            } else {
               this.v.setValue(this.m, Double.valueOf(Double.parseDouble(this.typed)));
               this.typed = strings[constants[27]];
            }
            break;
         default:
            // Only digit characters are accepted here. Other keys are ignored.
            if (isNonZero(Character.isDigit(typedChar) ? 1 : 0)) {
               this.typed = String.valueOf((new StringBuilder(String.valueOf(this.typed))).append(typedChar));
            }
            break;
         }
      }
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static String desDecode(String input, String key) {
      try {
         // DES takes an 8-byte key, so the 16-byte MD5 digest is cut to its first 8 bytes. Mode 2
         // is Cipher.DECRYPT_MODE.
         SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[18]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[4], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static int compareForMin(double n, double n2) {
      return n < n2?-1:(n == n2?0:1);
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // Clicks on the bar area (x + 175..x + 305, y + 2..y + 11, exclusive) toggle dragging.
      // mouseReleased clears it again.
      int hold = (isGreater(mouseX, this.startX + constants[7]) && isLess(mouseX, this.startX + constants[2]) && isGreater(mouseY, this.startY + constants[4]) && isLess(mouseY, this.startY + constants[15])) ? constants[3] : constants[0];
      // The text box uses inclusive bounds: x + 155..x + 172 and y + 3..y + 11.
      int hover = (isAtLeast(mouseX, this.startX + constants[8]) && isAtMost(mouseX, this.startX + constants[17]) && isAtLeast(mouseY, this.startY + constants[9]) && isAtMost(mouseY, this.startY + constants[15])) ? constants[3] : constants[0];
      if (isNonZero(hold)) {
         if (isZero(this.sliding ? 1 : 0)) {
            hold = constants[3];
         } else {
            hold = constants[0];
         }

         this.sliding = (hold & 1) != 0;
      }

      if (isNonZero(hover)) {
         if (isZero(this.typing ? 1 : 0)) {
            this.typing = constants[3] != 0;
         }
      } else if (isNonZero(this.typing ? 1 : 0)) {
         this.typing = constants[0] != 0;
         if (isNonZero(this.typed.matches("\\D*") ? 1 : 0)) {
            this.v.setValue(this.m, this.v.getValue(this.m));
            this.typed = strings[constants[18]];
            return;
         }

         if (isNonNegative(compareForMax(Double.parseDouble(this.typed), this.max))) {
            this.v.setValue(this.m, Double.valueOf(this.max));
            this.typed = strings[constants[19]];
            return;
         }

         if (isNonPositive(compareForMin(Double.parseDouble(this.typed), this.min))) {
            this.v.setValue(this.m, Double.valueOf(this.min));
            this.typed = strings[constants[20]];
            return;
         }

         this.v.setValue(this.m, Double.valueOf(Double.parseDouble(this.typed)));
         this.typed = strings[constants[15]];
      }
   }

   /**
    * Base64-decodes the input, then XORs each char with the key, cycling through the key from its
    * first char.
    */
   private static String xorDecode(String input, String key) {
      input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] chars;
      int length = (chars = input.toCharArray()).length;

      for(int i = constants[0]; isLess(i, length); ++i) {
         char c = chars[i];
         sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
      }

      return String.valueOf(sb);
   }

   private static void initConstants() {
      constants = new int[56];
      constants[0] = 0;
      constants[1] = 12;
      constants[2] = 305;
      constants[3] = 1;
      constants[4] = 2;
      constants[5] = -1;
      constants[6] = 0xFFA2A2A2;
      constants[7] = 175;
      constants[8] = 155;
      constants[9] = 3;
      constants[10] = 164;
      constants[11] = 4;
      constants[12] = 5;
      constants[13] = 6;
      constants[14] = 7;
      constants[15] = 11;
      constants[16] = 174;
      constants[17] = 172;
      constants[18] = 8;
      constants[19] = 9;
      constants[20] = 10;
      constants[21] = 13;
      constants[22] = 14;
      constants[23] = 15;
      constants[24] = 16;
      constants[25] = 17;
      constants[26] = 18;
      constants[27] = 19;
      constants[28] = 20;
      constants[29] = 21;
      constants[30] = 22;
      constants[31] = 23;
      constants[32] = 24;
      constants[33] = 25;
      constants[34] = 26;
      constants[35] = 27;
      constants[36] = 28;
      constants[37] = 29;
      constants[38] = 30;
      constants[39] = 31;
      constants[40] = 32;
      constants[41] = 33;
      constants[42] = 34;
      constants[43] = 35;
      constants[44] = 36;
      constants[45] = 37;
      constants[46] = 38;
      constants[47] = 39;
      constants[48] = 40;
      constants[49] = 41;
      constants[50] = 42;
      constants[51] = 43;
      constants[52] = 44;
      constants[53] = 45;
      constants[54] = 46;
      constants[55] = 47;
   }

   private static String blowfishDecode(String input, String key) {
      try {
         // Blowfish accepts the full 16-byte MD5 digest as its key.
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(constants[4], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isNonPositive(int n) {
      return n <= 0;
   }

   private static boolean isPositive(int n) {
      return n > 0;
   }

   private static boolean isNonNegative(int n) {
      return n >= 0;
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
      // Any mouse release stops dragging, wherever it happens.
      this.sliding = constants[0] != 0;
   }

   private static boolean isAtLeast(int n, int n2) {
      return n >= n2;
   }

   private static boolean isAtMost(int n, int n2) {
      return n <= n2;
   }

   private static void loadEncodedStrings() {
      // The encoded string parts are carried in the source file name recorded for this class
      String fileName = (new Exception()).getStackTrace()[constants[0]].getFileName();
      if (fileName.matches("[\\w$]+\\.java")) return;
      encodedStrings = fileName.substring(fileName.indexOf("\u00e4") + constants[3], fileName.lastIndexOf("\u00fc")).split("\u00f6");
   }
}
