/*
 * Holds a display setting whose internal value names and on-screen labels are decrypted when the
 * class loads. The static block fills intTable, reads encoded segments from the source file name
 * found in a stack trace, decodes each segment with its key into stringTable, and then copies
 * those strings into PROPERTY_VALUES and USER_VALUES for the Property constructor. The is* methods
 * compare the current value index with intTable entries and return one of two table-derived
 * booleans. When the file name is an ordinary Java name, nothing is decoded and both arrays
 * contain only nulls.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Config;

public class PropertyDefaultFastFancyOff extends Property {
   public static final String[] PROPERTY_VALUES;
   public static final String[] USER_VALUES;
   /**
    * Filled only by initStringTable, so every entry stays null when no file-name parts were found.
    */
   private static String[] stringTable = new String[10];
   private static String[] fileNameParts;
   /**
    * Supplies every index and boolean used in the class, so initIntTable has to run before any
    * other static step.
    */
   private static int[] intTable = new int[20];

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   public PropertyDefaultFastFancyOff(String propertyName, String userName, int defaultValue) {
      super(propertyName, PROPERTY_VALUES, userName, USER_VALUES, defaultValue);
   }

   /**
    * The result depends only on whether getValue() is zero and is either intTable[0] != 0 or
    * intTable[1] != 0.
    */
   public boolean isDefault() {
      boolean result;
      if (isZero(this.getValue())) {
         result = intTable[0] != 0;
      } else {
         result = intTable[1] != 0;
      }

      return result;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   public boolean isOff() {
      boolean result;
      // intTable[3] is 3, so this check matches value index 3.
      if (isEqual(this.getValue(), intTable[3])) {
         result = intTable[0] != 0;
      } else {
         result = intTable[1] != 0;
      }

      return result;
   }

   public boolean isFast() {
      boolean result;
      // intTable[0] is 1, so this check matches value index 1.
      if (isEqual(this.getValue(), intTable[0])) {
         result = intTable[0] != 0;
      } else {
         result = intTable[1] != 0;
      }

      return result;
   }

   public boolean isFancy() {
      boolean result;
      // intTable[2] is 2, so this check matches value index 2.
      if (isEqual(this.getValue(), intTable[2])) {
         result = intTable[0] != 0;
      } else {
         result = intTable[1] != 0;
      }

      return result;
   }

   @Override
   public boolean setPropertyValue(String value) {
      // An incoming string equal to stringTable[intTable[1]] is swapped for
      // stringTable[intTable[0]] before the parent handles it, so the first decoded string acts as
      // an alias for the second.
      if (isNonZero(Config.equals(value, stringTable[intTable[1]]) ? 1 : 0)) {
         value = stringTable[intTable[0]];
      }

      return super.setPropertyValue(value);
   }

   private static void initIntTable() {
      // Entries 0, 2 and 3 are the lengths of one, two and three spaces, which gives 1, 2 and 3.
      intTable[0] = " ".length();
      intTable[1] = (214 + 134 - 200 + 104 ^ 139 + 117 - 112 + 20) & (0x3b ^ 0x1b ^ (0xca ^ 0xb2) ^ -" ".length());
      intTable[2] = "  ".length();
      intTable[3] = "   ".length();
      intTable[4] = 134 + 6 - 22 + 39 ^ 40 + 36 - 33 + 110;
      intTable[5] = 17 + 61 - -10 + 61 ^ 52 + 40 - 30 + 82;
      intTable[6] = 5 ^ 3;
      intTable[7] = 105 ^ 110;
      intTable[8] = 91 ^ 83;
      intTable[9] = 37 ^ 44;
      intTable[10] = 53 ^ 63;
      intTable[11] = 95 ^ 90 ^ 128 ^ 142;
      intTable[12] = 36 + 6 - 41 + 185 ^ 115 + 52 - -14 + 1;
      intTable[13] = 199 ^ 178 ^ 231 ^ 159;
      intTable[14] = 64 ^ 12 ^ 125 ^ 63;
      intTable[15] = 8 ^ 7;
      intTable[16] = 100 + 21 - -13 + 2 ^ 45 + 3 - 38 + 142;
      intTable[17] = 95 ^ 78;
      intTable[18] = 84 ^ 70;
      intTable[19] = 45 + 124 - 0 + 44 ^ 111 + 140 - 132 + 79;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   // The encoded strings and their keys are stored in this class's source file name.
   private static void initFileNameParts() {
      String fileName;
      // Takes the frame at index intTable[1] of a new stack trace and uses its source file name as
      // the data source.
      StackTraceElement element = new Exception().getStackTrace()[intTable[1]];
      fileName = element.getFileName();
      // Returns early for an ordinary name such as Foo.java, which leaves fileNameParts null so
      // that initStringTable skips all decoding.
      if (fileName.matches("[\\w$]+\\.java")) return;
      // Keeps the text between the first "ä" and the last "ü" and splits it on "ö" into encoded
      // segments and key segments.
      fileName = fileName.substring(fileName.indexOf("ä") + intTable[0], fileName.lastIndexOf("ü"));
      fileNameParts = fileName.split("ö");
   }

   private static String decodeXor(String encoded, String key) {
      // Decodes the text from Base64 and then XORs each character with the key, cycling through
      // the key by modulo; for example, the fifth character uses key character 4 % key length.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intTable[1];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = intTable[1];

      while (isLessThan(index, length)) {
         char c = chars[index];
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
         if ("  ".length() < (125 + 37 - -34 + 11 ^ 85 + 105 - 140 + 111)) {
            continue;
         }

         return null;
      }

      return String.valueOf(builder);
   }

   private static String decryptDes(String encoded, String key) {
      try {
         // The DES key is the MD5 digest of the key text, cut to intTable[8] bytes by
         // Arrays.copyOf, and mode intTable[2] is 2, which is Cipher.DECRYPT_MODE.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intTable[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptBlowfish(String encoded, String key) {
      try {
         // Blowfish uses the whole 16-byte MD5 digest as its key.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(intTable[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStringTable() {
      if (fileNameParts == null) return;
      // Each slot is filled by decoding one segment with the key segment selected by the next
      // intTable entry.
      stringTable[intTable[1]] = decodeXor(fileNameParts[intTable[1]], fileNameParts[intTable[0]]);
      stringTable[intTable[0]] = decryptDes(fileNameParts[intTable[2]], fileNameParts[intTable[3]]);
      stringTable[intTable[2]] = decryptBlowfish(fileNameParts[intTable[4]], fileNameParts[intTable[5]]);
      stringTable[intTable[3]] = decryptBlowfish(fileNameParts[intTable[6]], fileNameParts[intTable[7]]);
      stringTable[intTable[4]] = decryptDes(fileNameParts[intTable[8]], fileNameParts[intTable[9]]);
      stringTable[intTable[5]] = decryptDes(fileNameParts[intTable[10]], fileNameParts[intTable[11]]);
      stringTable[intTable[6]] = decodeXor(fileNameParts[intTable[12]], fileNameParts[intTable[13]]);
      stringTable[intTable[7]] = decryptDes(fileNameParts[intTable[14]], fileNameParts[intTable[15]]);
      stringTable[intTable[8]] = decodeXor(fileNameParts[intTable[16]], fileNameParts[intTable[17]]);
      stringTable[intTable[9]] = decryptBlowfish(fileNameParts[intTable[18]], fileNameParts[intTable[19]]);
      // The parts are dropped after use so the split segments are not kept in memory.
      fileNameParts = null;
   }

   static {
      initIntTable();
      initFileNameParts();
      initStringTable();
      // Slots are filled in the order intTable[1], [0], [2], [3], which lines up with the value
      // indices that the is* methods test.
      String[] propertyValues = new String[intTable[4]];
      propertyValues[intTable[1]] = stringTable[intTable[2]];
      propertyValues[intTable[0]] = stringTable[intTable[3]];
      propertyValues[intTable[2]] = stringTable[intTable[4]];
      propertyValues[intTable[3]] = stringTable[intTable[5]];
      PROPERTY_VALUES = propertyValues;
      String[] userValues = new String[intTable[4]];
      userValues[intTable[1]] = stringTable[intTable[6]];
      userValues[intTable[0]] = stringTable[intTable[7]];
      userValues[intTable[2]] = stringTable[intTable[8]];
      userValues[intTable[3]] = stringTable[intTable[9]];
      USER_VALUES = userValues;
   }
}
