/*
 * Renders an editable text box for one string setting of a module and edits that setting from
 * keyboard input. The static block must run its steps in order: the constants table feeds both
 * later steps, and the encrypted table read from the source file name is decrypted into
 * decodedStrings. Those strings supply the label suffixes, the reset text and the names of
 * settings that refuse editing. draw records the box position in startX and startY, which
 * mouseClicked reuses for its hit test; a click inside the box toggles typing, and keyTyped passes
 * keys to pressedKey only while typing is set.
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

import unnamed.a;
import unnamed.f;
import unnamed.zw;

public class SEModTextbox extends SubElement {
   /**
    * Static obfuscation fields.
    */
   private static String[] fileStrings;
   private static int[] constants;
   
   /**
    * Instance fields.
    */
   public boolean typing = constants[0] != 0;
   /**
    * Plain strings decrypted once at class load; slots stay null if the file name carries no table
    * or a decryption fails.
    */
   private static String[] decodedStrings;
   
   /**
    * The module whose setting this box edits; every read and write of v goes through it as
    * v.getValue(m) and v.setValue(m, ...).
    */
   public Mod m;
   public Value v;
   
   /**
    * Init static fields.
    */
   static {
      // Runs first because both table steps read their indices and the cipher mode from constants.
      initConstants();
      initFileStrings();
      initDecodedStrings3();
   }
   
   public SEModTextbox(Mod mod, Value value) {
      m = mod;
      v = value;
      
      // Fixed height of this element; draw never changes it.
      height = constants[1];
   }
   
   /**
    * Reads the encrypted string table embedded in the class's source file name.
    */
   private static void initFileStrings() {
      // Takes the file name recorded for this class from the stack trace of a fresh exception. If
      // a packed name lacks the marker characters, substring throws and class initialisation fails.
      String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
      // An ordinary name such as SEModTextbox.java carries no table, so fileStrings stays null and
      // initDecodedStrings3 leaves every decoded slot null.
      if (fileName.matches("[\\w$]+\\.java")) return;
      // Keeps the text after the first ä and before the last ü and splits it at each ö; for a name
      // like xäAöBüy.java this gives the pieces A and B.
      fileStrings = fileName.substring(fileName.indexOf("\u00e4") + constants[2], fileName.lastIndexOf("\u00fc")).split("\u00f6");
   }
   
   private static void initConstants() {
      constants = new int[26];
      constants[0] = (0xf2 ^ 0x81 ^ (0xeb ^ 0xbf)) & (9 + 153 - 68 + 71 ^ 21 + 52 - -1 + 56 ^ -" ".length());
      constants[1] = 0x13 ^ 0x1f;
      constants[2] = " ".length();
      constants[3] = -(~0x176c & 0x3f6f) & (~0x1400 & 0x3d33);
      constants[4] = 0x77 ^ 0x7d;
      constants[5] = "  ".length();
      constants[6] = "   ".length();
      constants[7] = -" ".length();
      constants[8] = -(~0x81 & 0x5d5ddf);
      constants[9] = (0xf ^ 0x59) + (0xcb ^ 0x83) - (0xe ^ 0x57) + (90 + 63 - 120 + 108);
      constants[10] = 0xec ^ 0xa6 ^ (0xd0 ^ 0x91);
      constants[11] = -(-(~0x1498 & 0x3ebf) & (~0 & 0x60d46ebe));
      constants[12] = -(-(~0x8a1 & 0x2db3) & (~0x20 & 0xd9fdff));
      constants[13] = -(-(~0x7d70 & 0x7f7b) & (~0x2101 & 0xeddffdf));
      constants[14] = -(-(~0x93e & 0x2f3f) & (~0x10 & 0x60d9fede));
      constants[15] = 0x78 ^ 0x7c;
      constants[16] = 47 + 80 - -11 + 72 ^ 20 + 117 - 68 + 67;
      constants[17] = (7 ^ 0x5f) + (33 + 131 - 11 + 7) - (64 + 17 - 78 + 242) + (89 + 3 - 79 + 196);
      constants[18] = 0x3b ^ 0x3e;
      constants[19] = 33 + 29 - 16 + 87 ^ 13 + 110 - 17 + 25;
      constants[20] = 0xc0 ^ 0xc7;
      constants[21] = 0x11 ^ 0x29 ^ (0x90 ^ 0xa0);
      constants[22] = 0x70 ^ 0x64 ^ (0xa7 ^ 0xba);
      constants[23] = 0x44 ^ 0x49;
      constants[24] = 0xbf ^ 0x89 ^ (0x14 ^ 0x2c);
      constants[25] = 0xa8 ^ 0xa7;
   }
   
   private static boolean isLess(int left, int right) {
      return left < right;
   }
   
   private static boolean isNotNull(Object obj) {
      return obj != null;
   }
   
   /**
    * Decrypts the string table read from the source file name.
    */
   private static void initDecodedStrings3() {
      // Allocated before the null check so that lookups by index find an array even when no table
      // was read.
      decodedStrings = new String[constants[21]];
      if (fileStrings == null) return;
      // Each slot is filled from a pair of table pieces, a ciphertext and its key, with the cipher
      // chosen per slot.
      decodedStrings[constants[0]] = decryptBlowfish(fileStrings[constants[0]], fileStrings[constants[2]]);
      decodedStrings[constants[2]] = decryptDes7(fileStrings[constants[5]], fileStrings[constants[6]]);
      decodedStrings[constants[5]] = decryptBlowfish(fileStrings[constants[15]], fileStrings[constants[18]]);
      decodedStrings[constants[6]] = decryptDes7(fileStrings[constants[19]], fileStrings[constants[20]]);
      decodedStrings[constants[15]] = decryptXor(fileStrings[constants[21]], fileStrings[constants[22]]);
      decodedStrings[constants[18]] = decryptDes7(fileStrings[constants[4]], fileStrings[constants[10]]);
      decodedStrings[constants[19]] = decryptDes7(fileStrings[constants[1]], fileStrings[constants[23]]);
      decodedStrings[constants[20]] = decryptBlowfish(fileStrings[constants[24]], fileStrings[constants[25]]);
      // The encrypted pieces are not needed after decoding and are released here.
      fileStrings = null;
   }
   
   @Override
   public void keyTyped(char c, int key) {
      
      // A setting whose name equals this decoded entry, ignoring case, never takes keyboard input.
      if (isTrue(v.name.equalsIgnoreCase(decodedStrings[constants[20]]) ? 1 : 0)) return;
      
      if (isTrue(typing ? 1 : 0)) {
         pressedKey(c, key);
      }
   }
   
   private static boolean isTrue(int flag) {
      return flag != 0;
   }
   
   private static boolean isPositive(int number) {
      return number > 0;
   }
   
   @Override
   public void draw(int x, int y, int mX, int mY) {
      // This hover test covers the whole row from x, label included, not just the box, and only
      // changes the label colour below.
      boolean hoveringi = isGreater(mX, x) && isLess(mX, x + constants[3]) && isGreater(mY, y) && isLess(mY, y + constants[4]) ? constants[2] != 0 : constants[0] != 0;
      // Stored so mouseClicked can hit-test the box at the last drawn position; a click before the
      // first draw tests against whatever startX and startY held before.
      startX = x;
      startY = y;
      int sizei = constants[0];
      String snum = (String) v.getValue(m);
      try {
         // A value that is not an integer, such as abc, leaves sizei at its default and drawing
         // continues.
         sizei = Integer.parseInt((String) v.getValue(m));
      }
      catch (Exception exc) {
      }
      
      String numMode  = decodedStrings[constants[0]];

      // The suffix switches to the composed form only when zw.e.a yields an entry for the parsed
      // number, the setting name contains the decoded marker and zw.e.c yields text for that
      // entry; otherwise the default decoded suffix is kept.
      if (isNotNull(zw.e.a(sizei)) && isTrue(v.name.contains(decodedStrings[constants[2]]) ? 1 : 0) && isNotNull(zw.e.c(zw.e.a(sizei)))) {
         numMode = String.valueOf(new StringBuilder().append(a.b).append(decodedStrings[constants[5]]).append(zw.e.c(zw.e.a(sizei))).append(decodedStrings[constants[6]]));
      }

      Fonts.ubuntuSmall.drawString(String.valueOf(new StringBuilder().append(v.name).append(numMode)), x, y + constants[5], NahrFont.FontType.OUTLINE_THIN, constants[7], hoveringi ? constants[8] : constants[0]);

      // render textbox
      int color1 = typing ? constants[11] : constants[12], color2 = constants[13], color3 = hoveringi ? constants[11] : constants[14];
      
      // Same rectangle that mouseClicked uses as its hit area, so changing these offsets means
      // changing both.
      RenderUtil.drawBorderedGradientRect(x + constants[9], y + constants[5], x + constants[3], y + constants[10], constants[2], color1, color2, color3);
      // The value is trimmed to a fixed pixel width so long text stays inside the box; the stored
      // value itself is not shortened.
      Fonts.ubuntuSmall.drawString(String.valueOf(new StringBuilder().append(decodedStrings[constants[15]]).append(Fonts.ubuntuSmall.trimStringToWidth((String) v.getValue(m), constants[16]))), x + constants[17], y + constants[6], constants[7]);
   }
   
   /**
    * Decrypts a Base64 Blowfish string keyed with the MD5 of the given key.
    */
   private static String decryptBlowfish(String encoded, String key) {
      try {
         // The full MD5 digest of the key's UTF-8 bytes serves as the Blowfish key.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(constants[5], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e) {
         // Any failure, such as bad Base64, a wrong key or bad padding, prints the trace and
         // yields null, which then sits in the decoded slot.
         e.printStackTrace();
         return null;
      }
   }
   
   private static boolean isZero(int number) {
      return number == 0;
   }
   
   /**
    * Decrypts a Base64 DES string keyed with the first bytes of the MD5 of the given key.
    */
   private static String decryptDes7(String encoded, String key) {
      try {
         // The MD5 digest is cut to constants[21] bytes because a DES key is shorter than the
         // digest.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[21]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[5], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
   
   /**
    * Decodes a Base64 string and XORs it with the repeating key.
    */
   private static String decryptXor(String encoded, String key) {
      // The Base64 bytes are read as UTF-8 text first, so the XOR runs on characters, not raw
      // bytes.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = constants[0];
      while (isLess(index, length)) {
         char ch = chars[index];
         // The key repeats: with key ab, characters 0, 1 and 2 are paired with a, b and a. An
         // empty key makes the modulo throw ArithmeticException.
         result.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
      }
      return String.valueOf(result);
   }

   /**
    * Applies one key to the bound string setting, writing each change back at once through
    * v.setValue.
    */
   public void pressedKey(char cnum, int id) {
      switch (id) {
         // Codes 28 and 156 end editing without changing the value.
         case 28: {
            typing = constants[0] != 0;
            break;
         }
         case 156: {
            typing = constants[0] != 0;
            break;
         }
         // Code 1 is ignored and leaves typing set.
         case 1: {
            break;
         }
         case 14: {
            // Code 14 on an empty value does nothing; otherwise the last character goes, so abc
            // becomes ab.
            if (isPositive(((String) v.getValue(m)).length())) {
               v.setValue(m, ((String) v.getValue(m)).substring(constants[0], ((String) v.getValue(m)).length() - constants[2]));
               break;
            }
            break;
         }
         default: {
            // Characters are appended only when f.a accepts them; others are dropped silently.
            if (isTrue(f.a(cnum) ? 1 : 0)) {
               v.setValue(m, String.valueOf(new StringBuilder().append((String) v.getValue(m)).append(Character.toString(cnum))));
            }
            break;
         }
      }
   }

   /**
    * Releasing a mouse button has no effect on this box.
    */
   @Override
   public void mouseReleased(int mx, int my, int type) {

   }
   
   @Override
   public void mouseClicked(int mX, int mY, int button) {
      // Unlike draw, the hit area here is the box alone, measured from the position draw last
      // stored.
      boolean hoveringi = isGreater(mX, startX + constants[9]) && isLess(mX, startX + constants[3]) && isGreater(mY, startY + constants[5]) && isLess(mY, startY + constants[10]) ? constants[2] != 0 : constants[0] != 0;
      
      // Settings with this decoded name ignore clicks, so they can never gain focus.
      if (isTrue(v.name.equalsIgnoreCase(decodedStrings[constants[18]]) ? 1 : 0)) return;
      
      if (isTrue(hoveringi ? 1 : 0)) {
         // A click inside the box flips focus.
         typing = ((isZero(typing ? 1 : 0) ? constants[2] : constants[0]) & 1) != 0;
         
         if (isTrue(typing ? 1 : 0)) {
            // Gaining focus replaces the current value with a decoded entry, so earlier text is
            // discarded before typing starts.
            v.setValue(m, decodedStrings[constants[19]]);
         }
      } else {
         // Any click outside the box ends editing.
         typing = constants[0] != 0;
      }
   }
   
   private static boolean isGreater(int left, int right) {
      return left > right;
   }
}
