/*
 * A float slider row for one module setting: it draws the setting's name, its current value, a
 * track and a knob, and writes new values back through Value.setValue for its Mod. The value
 * changes in two ways: dragging on the track while sliding is set, or clicking a small box to type
 * a number that is committed by Enter, numpad Enter or a click elsewhere. mouseClicked tests hits
 * against startX and startY, which draw stores, so a row must be drawn before its clicks mean
 * anything. The text labels and texture paths come from a static string table that is built when
 * the class loads.
 */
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

public class SEModSliderFloat extends SubElement {
   /**
    * Filled by initDecodedStrings during class loading and only read after that, by index through
    * constants.
    */
   private static String[] decodedStrings;
   /**
    * Holds the raw pieces split out by splitSourceFileName; it is read once by initDecodedStrings
    * and then set back to null.
    */
   private static String[] encodedStrings;
   /**
    * Set and cleared by clicks on the track and cleared by mouseReleased; while it is set, draw
    * moves the value to the cursor on every frame.
    */
   public boolean sliding;
   public Mod m;
   public Value v;
   public float min;
   public float max;
   /**
    * While set, draw shows typed in place of the stored value and keyTyped edits typed.
    */
   public boolean typing;
   /**
    * The text being entered; it is reset from the string table after each commit, whichever branch
    * is taken.
    */
   public String typed;
   /**
    * Lookup table of small ints that the other members use as offsets, colours, sizes and array
    * indexes; it must be filled before any other static setup runs.
    */
   private static int[] constants;

   @Override
   public void keyTyped(char c, int key) {
      // The check passes only while typing is set, so keys are ignored at all other times.
      if (isNonZero(typing ? 1 : 0)) {
         switch (key) {
            // escape
            case 1:
               break;
            // backspace
            case 14:
               // An empty buffer is left alone, so substring never sees an end index of -1; for
               // "12" it keeps "1".
               if (isPositive(typed.length())) {
                  typed = typed.substring(constants[0], typed.length() - constants[3]);
               }
               break;
            // return
            case 28:
               {
                  // Typing stops first, so the commit below runs only once per Enter.
                  typing = constants[0] != 0;
                  // \D* matches a buffer with no digit at all, including an empty one; in that
                  // case the stored value is written back unchanged rather than parsed.
                  if (isNonZero(typed.matches("\\D*") ? 1 : 0)) {
                     v.setValue(m, v.getValue(m));
                     typed = decodedStrings[constants[28]];
                  } else if (!isNonNegative(compareFloatsAscendingSigned(
                        Float.parseFloat(typed), max))) {
                     if (!isNotPositive(compareFloatsDescending(
                           Float.parseFloat(typed), min))) {
                        // Reached only when the parsed number is below max and above min; with min
                        // 0 and max 10, typing "3" stores 3.0.
                        v.setValue(m, Float.parseFloat(typed));
                        typed = decodedStrings[constants[31]];
                     } else {
                        // The number is at or below min and is clamped to it; with min 0, typing
                        // "0" stores 0.
                        v.setValue(m, min);
                        typed = decodedStrings[constants[30]];
                     }
                  } else {
                     // The number is at or above max and is clamped to it; with max 10, typing
                     // "15" stores 10.
                     v.setValue(m, max);
                     typed = decodedStrings[constants[29]];
                  }
               } break;
            // period
            case 52:
               // The piece is appended only if it is not already in typed, so a second press adds
               // nothing.
               if (isZero(typed.contains(decodedStrings[constants[22]]) ? 1 : 0)) {
                  typed = String.valueOf(new StringBuilder().append(typed)
                        .append(decodedStrings[constants[23]]));
               }
               break;
            // numpad decimal
            case 83:
               // The same guard as the period key, checked against a different table entry.
               if (isZero(typed.contains(decodedStrings[constants[1]]) ? 1 : 0)) {
                  typed = String.valueOf(new StringBuilder().append(typed)
                        .append(decodedStrings[constants[21]]));
               }
               break;
            // numpad enter
            case 156:
               {
                  typing = constants[0] != 0;
                  // Commits exactly as the return key does: stop typing, write the old value back
                  // if there is no digit, else clamp the parsed number into min and max.
                  if (isNonZero(typed.matches("\\D*") ? 1 : 0)) {
                     v.setValue(m, v.getValue(m));
                     typed = decodedStrings[constants[24]];
                  } else if (!isNonNegative(compareFloatsAscendingSigned(
                        Float.parseFloat(typed), max))) {
                     if (!isNotPositive(compareFloatsDescending(
                           Float.parseFloat(typed), min))) {
                        v.setValue(m, Float.parseFloat(typed));
                        typed = decodedStrings[constants[27]];
                     } else {
                        v.setValue(m, min);
                        typed = decodedStrings[constants[26]];
                     }
                  } else {
                     v.setValue(m, max);
                     typed = decodedStrings[constants[25]];
                  }
               } break;
            default:
               // Only digits are accepted by default; letters and other keys are dropped.
               if (isNonZero(Character.isDigit(c) ? 1 : 0)) {
                  typed = String.valueOf(new StringBuilder().append(typed).append(c));
               }
               break;
         }
      }
   }

   @Override
   public void draw(int xPos, int yPos, int mX, int mY) {
      // The row counts as hovered when the cursor is strictly inside x from xPos to xPos+305 and y
      // from yPos to yPos+12.
      boolean hovered = isGreater(mX, xPos) && isLess(mX, xPos + constants[2])
            && isGreater(mY, yPos) && isLess(mY, yPos + constants[1]);
      // Stored so that mouseClicked can test its hit boxes against where the row was last drawn.
      startX = xPos;
      startY = yPos;
      // The name is drawn with a grey 0xFFA2A2A2 argument while hovered and 0 otherwise.
      Fonts.ubuntuSmall.drawString(v.name, xPos, yPos + constants[4], NahrFont.FontType.OUTLINE_THIN, constants[5], isNonZero(hovered ? 1 : 0) ? constants[6] : constants[0]);
      RenderUtil.drawRectangleTexture(new ResourceLocation(decodedStrings[constants[3]]), 4.0f, xPos + constants[7], yPos + constants[8]);
      if (isZero(typing ? 1 : 0)) {
         // When not typing, the stored value is drawn centred on xPos+164 by subtracting half the
         // measured text width.
         Fonts.ubuntuSmall
               .drawString(String
                     .valueOf(new StringBuilder().append(decodedStrings[constants[4]]).append(v.getValue(m))),
                     xPos + constants[9] - Fonts.ubuntuSmall
                           .getStringWidth(
                                 String.valueOf(new StringBuilder().append(decodedStrings[constants[8]])
                                       .append(v.getValue(m))))
                           / 2.0f,
                     yPos + constants[10], constants[5]);
      } else {
         // While typing, the buffer is drawn in the same centred spot instead of the stored value.
         Fonts.ubuntuSmall.drawString(
               String.valueOf(
                     new StringBuilder().append(typed).append(decodedStrings[constants[10]])),
               xPos + constants[9] - Fonts.ubuntuSmall.getStringWidth(
                     String.valueOf(new StringBuilder().append(typed).append(decodedStrings[constants[11]])))
                     / 2.0f,
               yPos + constants[10], constants[5]);
      }
      // The value's position in the range as a percentage; with min 0, max 10 and value 5 it gives
      // 50.
      float percent = 100.0f * (((Float) v.getValue(m) - min) / (max - min));
      RenderUtil.drawSlimTexture(new ResourceLocation(decodedStrings[constants[12]]), 5.0f,
            xPos + constants[13], yPos + constants[4]);
      // The knob's x is xPos+175 plus the percentage of 130, minus 1; for 50 percent that is
      // xPos+239.
      RenderUtil.drawSquareTexture(new ResourceLocation(decodedStrings[constants[14]]), 4.0f,
            xPos + constants[13] + percent / 100.0f * 130.0f - 1.0f,
            yPos + constants[4]);
      boolean hoveredSub = isGreater(mX, xPos + constants[13])
            && isLess(mX, xPos + constants[2]) && isGreater(mY, yPos + constants[4])
            && isLess(mY, yPos + constants[15]);
      boolean hovered2 = isGreater(mX, xPos + constants[13])
            && isLess(mX, xPos + constants[2]);
      // Dragging takes effect only while the cursor's x stays strictly between xPos+175 and
      // xPos+305, whatever its y.
      if (isNonZero(sliding ? 1 : 0) && isNonZero(hovered2 ? 1 : 0)) {
         // value under the cursor, rounded to two decimals
         float newValue = (float) (Math.round(
               (min + (mX - xPos - constants[16]) * ((max - min) / 130.0f)) * 100.0)
               / 100.0);
         // The value under the cursor is min plus (mX - xPos - 174) steps of (max-min)/130,
         // rounded to two decimals. With min 0, max 10 and mX = xPos+239 it gives 65 × 10/130 =
         // 5.0; at xPos+176 it gives 0.1538, stored as 0.15.
         v.setValue(m, newValue);
      }
   }

   /**
    * isNonZero, isZero and the compare helpers below are applied to booleans converted to 1 or 0,
    * so each test reduces to the plain boolean.
    */
   private static boolean isNonZero(int n) {
      return n != 0;
   }

   @Override
   public void mouseClicked(int mX, int mY, int button) {
      // Track hit box: x strictly between startX+175 and startX+305, y strictly between startY+2
      // and startY+11.
      boolean barHit = isGreater(mX, startX + constants[13])
            && isLess(mX, startX + constants[2]) && isGreater(mY, startY + constants[4])
            && isLess(mY, startY + constants[15]);
      // Typing box: x from startX+155 to startX+172 and y from startY+3 to startY+11, both ends
      // included.
      boolean knobHit = isAtLeast(mX, startX + constants[7])
            && isAtMost(mX, startX + constants[17]) && isAtLeast(mY, startY + constants[8])
            && isAtMost(mY, startY + constants[15]);
      if (isNonZero(barHit ? 1 : 0)) {
         // Each click on the track flips sliding; mouseReleased clears it again when the button
         // comes up.
         sliding = (isZero(sliding ? 1 : 0) ? constants[3] : constants[0]) != 0;
      }
      // A click in the box starts typing; a second click there while already typing changes
      // nothing.
      if (isNonZero(knobHit ? 1 : 0)) {
         if (isZero(typing ? 1 : 0)) {
            typing = constants[3] != 0;
         }
      } else if (isNonZero(typing ? 1 : 0)) {
         // A click anywhere outside the box ends typing and commits the buffer, using the same
         // rules as the Enter keys.
         typing = constants[0] != 0;
         if (isNonZero(typed.matches("\\D*") ? 1 : 0)) {
            v.setValue(m, v.getValue(m));
            typed = decodedStrings[constants[18]];
         } else if (!isNonNegative(compareFloatsAscending(Float.parseFloat(typed), max))) {
            if (!isNotPositive(compareFloatsDescendingAlt(Float.parseFloat(typed), min))) {
               v.setValue(m, Float.parseFloat(typed));
               typed = decodedStrings[constants[15]];
            } else {
               v.setValue(m, min);
               typed = decodedStrings[constants[20]];
            }
         } else {
            v.setValue(m, max);
            typed = decodedStrings[constants[19]];
         }
      }
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
      // Clears sliding on any button release, wherever the cursor is.
      sliding = constants[0] != 0;
   }

   /**
    * Starts idle with neither sliding nor typing and with the buffer taken from the first
    * string-table entry.
    */
   public SEModSliderFloat(Mod module, Value value) {
      sliding = constants[0] != 0;
      typing = constants[0] != 0;
      typed = decodedStrings[constants[0]];
      m = module;
      v = value;
      // A row height of 12, matching the vertical span of the hover test in draw.
      height = constants[1];
      // The bounds are read once here, so later changes to value.floatMin or value.floatMax do not
      // reach this row.
      min = value.floatMin;
      max = value.floatMax;
   }

   private static boolean isAtMost(int n, int n2) {
      return n <= n2;
   }

   /**
    * The commit code calls !isNonNegative on a comparison result to test for "less than" and
    * !isNotPositive to test for "greater than".
    */
   private static boolean isNonNegative(int n) {
      return n >= 0;
   }

   private static boolean isAtLeast(int n, int n2) {
      return n >= n2;
   }

   private static boolean isNotPositive(int n) {
      return n <= 0;
   }

   private static boolean isPositive(int n) {
      return n > 0;
   }

   private static boolean isGreater(int n, int n2) {
      return n > n2;
   }

   private static boolean isLess(int n, int n2) {
      return n < n2;
   }

   // Base64 decode, then XOR with the repeating key
   private static String decodeXor(String edata, String ekey) {
      // The input is Base64-decoded to bytes and read as UTF-8 text before any XOR is applied.
      edata = new String(Base64.getDecoder().decode(edata.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8);
      StringBuilder decoded = new StringBuilder();
      char[] keys = ekey.toCharArray();
      int i = constants[0];
      char[] array;
      int length = (array = edata.toCharArray()).length;
      int j = constants[0];
      while (isLess(j, length)) {
         char c = array[j];
         // i and j rise together, so each input character is XORed with the key character at the
         // same position modulo the key length.
         decoded.append((char) (c ^ keys[i % keys.length]));
         ++i;
         ++j;
      }
      return String.valueOf(decoded);
   }

   // Key is the digest of the given key string
   private static String decryptHashedKey(String edata, String ekey) {
      try {
         SecretKeySpec key = new SecretKeySpec(
               MessageDigest.getInstance("").digest(ekey
                     .getBytes(StandardCharsets.UTF_8)),
               "");
         Cipher cipher = Cipher.getInstance("");
         // The mode value 2 is Cipher.DECRYPT_MODE.
         cipher.init(constants[4], key);
         return new String(
               cipher.doFinal(
                     Base64.getDecoder().decode(edata.getBytes(StandardCharsets.UTF_8))),
               StandardCharsets.UTF_8);
      } catch (Exception e) {
         // On any failure the stack trace is printed and null is returned, so the table slot ends
         // up null.
         e.printStackTrace();
         return null;
      }
   }

   // Key is the first 8 bytes of the digest of the given key string
   private static String decryptDes(String edata, String ekey) {
      try {
         // Arrays.copyOf with constants[18] = 8 trims the digest to the 8-byte key length that DES
         // needs.
         SecretKeySpec key = new SecretKeySpec(
               Arrays.copyOf(
                     MessageDigest.getInstance("").digest(ekey
                           .getBytes(StandardCharsets.UTF_8)),
                     constants[18]),
               "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // The mode value 2 is Cipher.DECRYPT_MODE, as in decryptHashedKey.
         cipher.init(constants[4], key);
         return new String(
               cipher.doFinal(
                     Base64.getDecoder().decode(edata.getBytes(StandardCharsets.UTF_8))),
               StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // The encoded string table is read from the class's source file name attribute
   private static void splitSourceFileName() {
      // Stack frame 0 is this method itself, so getFileName reports the name recorded for this
      // class.
      String data = new Exception().getStackTrace()[constants[0]].getFileName();
      // A plain name ending in .java returns early and leaves encodedStrings null.
      if (data.matches("[\\w$]+\\.java")) return;
      encodedStrings = data.substring(data.indexOf("") + constants[3],
            data.lastIndexOf("")).split("");
   }

   private static void initDecodedStrings() {
      // The table gets 24 slots, one more than the highest index 23 written below.
      decodedStrings = new String[constants[32]];
      // With nothing split out, every slot stays null.
      if (encodedStrings == null) return;
      decodedStrings[constants[0]] = decryptDes(encodedStrings[constants[0]],
            encodedStrings[constants[3]]);
      decodedStrings[constants[3]] = decryptDes(encodedStrings[constants[4]],
            encodedStrings[constants[8]]);
      decodedStrings[constants[4]] = decryptHashedKey(encodedStrings[constants[10]],
            encodedStrings[constants[11]]);
      decodedStrings[constants[8]] = decodeXor(encodedStrings[constants[12]],
            encodedStrings[constants[14]]);
      decodedStrings[constants[10]] = decryptHashedKey(encodedStrings[constants[18]],
            encodedStrings[constants[19]]);
      decodedStrings[constants[11]] = decryptDes(encodedStrings[constants[20]],
            encodedStrings[constants[15]]);
      decodedStrings[constants[12]] = decodeXor(encodedStrings[constants[1]],
            encodedStrings[constants[21]]);
      decodedStrings[constants[14]] = decryptHashedKey(encodedStrings[constants[22]],
            encodedStrings[constants[23]]);
      decodedStrings[constants[18]] = decryptHashedKey(encodedStrings[constants[24]],
            encodedStrings[constants[25]]);
      decodedStrings[constants[19]] = decodeXor(encodedStrings[constants[26]],
            encodedStrings[constants[27]]);
      decodedStrings[constants[20]] = decryptHashedKey(encodedStrings[constants[28]],
            encodedStrings[constants[29]]);
      decodedStrings[constants[15]] = decodeXor(encodedStrings[constants[30]],
            encodedStrings[constants[31]]);
      decodedStrings[constants[1]] = decodeXor(encodedStrings[constants[32]],
            encodedStrings[constants[33]]);
      decodedStrings[constants[21]] = decryptDes(encodedStrings[constants[34]],
            encodedStrings[constants[35]]);
      decodedStrings[constants[22]] = decryptHashedKey(encodedStrings[constants[36]],
            encodedStrings[constants[37]]);
      decodedStrings[constants[23]] = decryptHashedKey(encodedStrings[constants[38]],
            encodedStrings[constants[39]]);
      decodedStrings[constants[24]] = decryptDes(encodedStrings[constants[40]],
            encodedStrings[constants[41]]);
      decodedStrings[constants[25]] = decryptHashedKey(encodedStrings[constants[42]],
            encodedStrings[constants[43]]);
      decodedStrings[constants[26]] = decryptHashedKey(encodedStrings[constants[44]],
            encodedStrings[constants[45]]);
      decodedStrings[constants[27]] = decryptHashedKey(encodedStrings[constants[46]],
            encodedStrings[constants[47]]);
      decodedStrings[constants[28]] = decodeXor(encodedStrings[constants[48]],
            encodedStrings[constants[49]]);
      decodedStrings[constants[29]] = decryptDes("", "");
      decodedStrings[constants[30]] = decodeXor("", "");
      decodedStrings[constants[31]] = decryptDes("", "");
      // Dropped once decoding is done, since nothing reads the raw pieces afterwards.
      encodedStrings = null;
   }

   /**
    * The four compare helpers return 1, 0 or -1; compareFloatsDescending and its Alt copy give the
    * same results as the ascending pair for any inputs that are not NaN.
    */
   private static int compareFloatsAscending(float a, float b) {
      return (a > b) ? 1 : ((a == b) ? 0 : -1);
   }

   private static int compareFloatsDescending(float a, float b) {
      return (a < b) ? -1 : ((a == b) ? 0 : 1);
   }

   private static int compareFloatsDescendingAlt(float a, float b) {
      return (a < b) ? -1 : ((a == b) ? 0 : 1);
   }

   private static int compareFloatsAscendingSigned(float a, float b) {
      return (a > b) ? 1 : ((a == b) ? 0 : -1);
   }

   static {
      // The order is required: every later step indexes constants, and initDecodedStrings reads
      // the array that splitSourceFileName fills.
      initConstants();
      splitSourceFileName();
      initDecodedStrings();
   }

   private static void initConstants() {
      // Fifty slots, so indexes up to 49 are valid; initDecodedStrings uses the entries up to
      // constants[49] as positions in encodedStrings.
      constants = new int[50];
      constants[0] = 0;
      constants[1] = 12;
      constants[2] = 305;
      constants[3] = 1;
      constants[4] = 2;
      constants[5] = -1;
      constants[6] = 0xFFA2A2A2;
      constants[7] = 155;
      constants[8] = 3;
      constants[9] = 164;
      constants[10] = 4;
      constants[11] = 5;
      constants[12] = 6;
      constants[13] = 175;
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
   }
}
