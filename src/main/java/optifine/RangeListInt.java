/*
 * Keeps a list of integer ranges that starts empty, grows through addRange, and tests whether an
 * id falls in any range. The prefix, separator and suffix used by toString are not literals. At
 * class load they are cut from this class's recorded source file name and decrypted with Blowfish
 * or DES, keyed by an MD5 digest. The static block's order matters: later steps index constants,
 * and initStrings reads what initFileNameParts left.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RangeListInt {
   private RangeInt[] ranges;
   private static String[] fileNameParts;
   private static String[] strings;
   private static int[] constants;

   static {
      initConstants();
      initFileNameParts();
      initStrings();
   }

   public RangeListInt() {
      // constants[0] is 0, so a new list has no ranges; isInRange then returns false and toString
      // gives only prefix and suffix.
      this.ranges = new RangeInt[constants[0]];
   }

   private static boolean isLess(int a, int b) {
      return a < b;
   }

   public void addRange(RangeInt ri) {
      this.ranges = (RangeInt[])Config.addObjectToArray(this.ranges, ri);
   }

   @Override
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append(strings[constants[0]]);
      int i = constants[0];

      while(isLess(i, this.ranges.length)) {
         RangeInt ri = this.ranges[i];
         // The separator goes before every range but the first, so three ranges give prefix, r0,
         // sep, r1, sep, r2, suffix.
         if (isPositive(i)) {
            sb.append(strings[constants[1]]);
         }

         sb.append(ri.toString());
         ++i;
      }

      sb.append(strings[constants[2]]);
      return sb.toString();
   }

   // The encrypted strings and their keys are stored in the source file name.
   private static void initFileNameParts() {
      StackTraceElement[] stackTrace = (new Exception()).getStackTrace();
      // Element 0 of a fresh stack trace is this method's own frame, so this is the file name
      // recorded for this class.
      String fileNameJava = stackTrace[constants[0]].getFileName();
      // A plain identifier name leaves fileNameParts null, and initStrings then leaves all three
      // strings null.
      if (fileNameJava.matches("[\\w$]+\\.java")) return;
      fileNameParts = fileNameJava.substring(fileNameJava.indexOf("\u00e4") + constants[1], fileNameJava.lastIndexOf("\u00fc")).split("\u00f6");
   }

   private static boolean isPositive(int i) {
      return i > 0;
   }

   private static boolean isNonZero(int i) {
      return i != 0;
   }

   private static void initConstants() {
      constants = new int[]{0, 1, 2, 3, 4, 5, 8};
   }

   public int getCountRanges() {
      return this.ranges.length;
   }

   public boolean isInRange(int id) {
      int i = constants[0];

      // Linear scan that returns true at the first range containing id.
      while(isLess(i, this.ranges.length)) {
         RangeInt ri = this.ranges[i];
         if (isNonZero(ri.isInRange(id) ? 1 : 0)) {
            return constants[1] != 0;
         }

         ++i;
      }

      return constants[0] != 0;
   }

   private static String decryptDes(String text, String key) {
      try {
         // The 16-byte MD5 digest is cut to constants[6] = 8 bytes for a DES key; mode
         // constants[2] = 2 is Cipher.DECRYPT_MODE. Any failure prints the trace and yields null.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptBlowfish(String text, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      strings = new String[constants[3]];
      if (fileNameParts == null) return;
      // Pieces are read in (text, key) pairs: 0/1 Blowfish, 2/3 DES, 4/5 Blowfish; the parts are
      // dropped afterwards.
      strings[constants[0]] = decryptBlowfish(fileNameParts[constants[0]], fileNameParts[constants[1]]);
      strings[constants[1]] = decryptDes(fileNameParts[constants[2]], fileNameParts[constants[3]]);
      strings[constants[2]] = decryptBlowfish(fileNameParts[constants[4]], fileNameParts[constants[5]]);
      fileNameParts = null;
   }

   public RangeInt getRange(int index) {
      return this.ranges[index];
   }
}
