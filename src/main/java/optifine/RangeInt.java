/*
 * Holds an inclusive integer interval and tests values against it, with the bounds ordered at
 * construction whatever the argument order. The static block fills a small index-constant table,
 * reads ciphertext and key pairs from the class's recorded source file name, and decrypts two
 * texts that toString places before the minimum and before the maximum. These three steps must run
 * in that order.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RangeInt {
   private int min;
   private int max;
   
   private static String[] encryptedParts;
   private static int[] intConsts;
   static {
	   initConstants();
	   initEncryptedParts();
	   initMessages();
   }

   public RangeInt(int first, int second) {
      // Arguments in either order give the same range: (10, 3) and (3, 10) both yield min 3 and
      // max 10.
      this.min = Math.min(first, second);
      this.max = Math.max(first, second);
   }

   public int getMin() {
      return this.min;
   }

   public int getMax() {
      return this.max;
   }

   public boolean isInRange(int value) {
      // Both ends are inclusive: for the range 3 to 10, values 3 and 10 pass, while 2 and 11 fail.
      return isLess(value, this.min)?false:isLessOrEqual(value, this.max);
   }

   @Override
   public String toString() {
      // If decryption failed or no parts were found, the messages entries are null, and string
      // concatenation prints them as "null".
      return messages[0] + this.min + messages[1] + this.max;
   }
   
   private static boolean isLess(int a, int b) {
      return a < b;
   }

   private static String decryptBlowfish(String encrypted, String key) {
      try {
         byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");

         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(Cipher.DECRYPT_MODE, secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initConstants() {
      intConsts = new int[5];
      intConsts[0] = 0;
      intConsts[1] = 1;
      intConsts[2] = 2;
      intConsts[3] = 3;
      intConsts[4] = 8;
   }

   private static boolean isLessOrEqual(int a, int b) {
      return a <= b;
   }

   private static String decryptDes(String encrypted, String key) {
      try {
         byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
         // Cuts the 16-byte MD5 digest to the 8 bytes that a DES key takes.
         byte[] keyBytes = Arrays.copyOf(digest, intConsts[4]);
         SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");

         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(Cipher.DECRYPT_MODE, secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initMessages() {
      messages = new String[intConsts[2]];
      // Without parts, both messages stay null. Otherwise message 0 uses parts 0 and 1, message 1
      // uses parts 2 and 3, and the parts are then discarded.
      if (encryptedParts == null) return;
      messages[0] = decryptBlowfish(encryptedParts[0], encryptedParts[1]);
      messages[1] = decryptDes(encryptedParts[2], encryptedParts[3]);
      encryptedParts = null;
   }

   /**
    * Declared after the static block but with no initialiser, so the array assigned by
    * initMessages is kept.
    */
   private static String[] messages;

   // the encrypted string table is embedded in this class's source file name
   private static void initEncryptedParts() {
      // Frame 0 is this method, so the name is the file recorded for this class; a plain name
      // ending in .java holds no table.
      String fileName = new Exception().getStackTrace()[0].getFileName();
      if (fileName.matches("[\\w$]+\\.java")) return;
      // Takes the text between the first ä and the last ü and splits it on ö into alternating
      // ciphertexts and keys.
      encryptedParts = fileName.substring(fileName.indexOf("ä") + 1, fileName.lastIndexOf("ü")).split("ö");
   }
}
