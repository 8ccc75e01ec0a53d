/*
 * Parses a shader source line into a ShaderOption and writes such an option back out as a source
 * line. Every literal text it needs (the line pattern, delimiters, a description prefix and the
 * output pieces) is held in decodedStrings. The static block fills intConstants, pulls encoded
 * text and keys out of the class's source file name, decrypts nine strings with DES, Blowfish or a
 * repeating-key XOR, and last compiles PATTERN_CONST from the ninth; each step reads what the one
 * before built, so their order must stay. parseOption builds instances from matching lines, and
 * matchesLine checks a line against an existing instance's name.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.StrUtils;

public class ShaderOptionVariableConst extends ShaderOptionVariable {
   /**
    * Declared type text captured by group 1 of PATTERN_CONST and written back by getSourceLine.
    */
   private String type;
   /**
    * Compiled once in the static block from decodedStrings[8]; parseOption and matchesLine both
    * need a whole-line match against it.
    */
   private static final Pattern PATTERN_CONST;
   /**
    * Nine decrypted texts: entries 0 to 3 build getSourceLine output, 4 to 7 serve parseOption,
    * and 8 is the pattern source.
    */
   private static String[] decodedStrings;
   /**
    * Eighteen entries read in pairs of ciphertext and key, set to null once decoded.
    */
   private static String[] encodedStrings;
   private static int[] intConstants;

   /**
    * Decrypts Base64 text with DES, keyed by the MD5 digest of the key's UTF-8 bytes cut to
    * intConstants[8] bytes; intConstants[2] is 2, which is Cipher.DECRYPT_MODE. Any failure, such
    * as bad Base64 or bad padding, prints the stack trace and yields null.
    */
   private static String decryptDes(String inputString, String keyString) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[2], secretKeySpec);
         byte[] bytes = Base64.getDecoder().decode(inputString.getBytes(StandardCharsets.UTF_8));
         return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initIntConstants() {
      // Entries 1, 2 and 3 come from the lengths of one-, two- and three-space strings; entry 0 is
      // x & (x ^ -1), which is always 0. The entries serve as indices into encodedStrings,
      // decodedStrings and matcher groups.
      intConstants = new int[18];
      intConstants[0] = "   ".length() & ("   ".length() ^ -" ".length());
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = "   ".length();
      intConstants[4] = 0x8f ^ 0x8b;
      intConstants[5] = 5 ^ 0;
      intConstants[6] = 0x64 ^ 0x62;
      intConstants[7] = 148 + 133 - 277 + 174 ^ 113 + 85 - 41 + 24;
      intConstants[8] = 174 + 20 - 54 + 40 ^ 77 + 85 - -7 + 19;
      intConstants[9] = 0xb9 ^ 0xb0;
      intConstants[10] = 0xa5 ^ 0xaf;
      intConstants[11] = 0xe1 ^ 0x97 ^ (0xf1 ^ 0x8c);
      intConstants[12] = 0xe9 ^ 0xc7 ^ (0xb7 ^ 0x95);
      intConstants[13] = 0xa9 ^ 0xa4;
      intConstants[14] = 0x8c ^ 0x82;
      intConstants[15] = 0xf7 ^ 0xa5 ^ (0x22 ^ 0x7f);
      intConstants[16] = 5 + 71 - -47 + 64 ^ 170 + 117 - 171 + 55;
      intConstants[17] = 0xbd ^ 0xac;
   }

   /**
    * Base64-decodes the input to UTF-8 text, then XORs each char with the key char at the same
    * position modulo the key length, so a two-char key is applied as key[0], key[1], key[0] and so
    * on; empty input returns an empty string.
    */
   private static String decodeXor(String inputString, String keyString) {
      inputString = new String(Base64.getDecoder().decode(inputString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder stringBuilder = new StringBuilder();
      char[] keyChars = keyString.toCharArray();
      int keyIndex = intConstants[0];
      char[] charArray = inputString.toCharArray();
      int length = charArray.length;
      int i = intConstants[0];

      while (isLessThan(i, length)) {
         char c = charArray[i];
         stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
      }

      return String.valueOf(stringBuilder);
   }

   public ShaderOptionVariableConst(String name, String type, String value, String defaultValue, String[] valueSelections, String description) {
      super(name, value, defaultValue, valueSelections, description);
      this.type = null;
      // Kept here for getSourceLine; the other values go to ShaderOptionVariable.
      this.type = type;
   }

   // The encoded strings and their keys are carried in the source file name.
   private static void initEncodedStrings() {
      // Element 0 of a fresh stack trace is this method's own frame, so its file name is this
      // class's source file.
      StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
      String fileName = stackTraceElements[intConstants[0]].getFileName();
      // A plain identifier-style file name carries no data, so encodedStrings is left null.
      if (fileName.matches("[\\w$]+\\.java")) return;
      // The text between the first 'ä' and the last 'ü' holds all entries, separated by 'ö'.
      int startIndex = fileName.indexOf("ä") + intConstants[1];
      int endIndex = fileName.lastIndexOf("ü");
      String encodedString = fileName.substring(startIndex, endIndex);
      encodedStrings = encodedString.split("ö");
   }

   /**
    * Works like decryptDes but uses Blowfish, with the full 16-byte MD5 digest as the key.
    */
   private static String decryptBlowfish(String input, String key) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(intConstants[2], secretKeySpec);
         byte[] encryptedBytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
         return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public String getSourceLine() {
      // Alternates decodedStrings[0] to [3] with the type, the name and the current value, which
      // is appended twice, so all literal text in the line comes from the decoded pieces.
      return String.valueOf(new StringBuilder().append(decodedStrings[intConstants[0]]).append(this.type).append(decodedStrings[intConstants[1]]).append(this.getName()).append(decodedStrings[intConstants[2]]).append(this.getValue()).append(decodedStrings[intConstants[3]]).append(this.getValue()));
   }

   private static void initDecodedStrings() {
      // Sized 9 (0xb0 ^ 0xb9); when there is no encoded data every entry stays null.
      decodedStrings = new String[(0xb0 ^ 0xb9)];
      if (encodedStrings == null) return;
      // Entry k decrypts the pair at encoded indices 2k and 2k+1, mixing DES, XOR and Blowfish.
      decodedStrings[0] = decryptDes(encodedStrings[intConstants[0]], encodedStrings[intConstants[1]]);
      decodedStrings[1] = decodeXor(encodedStrings[intConstants[2]], encodedStrings[intConstants[3]]);
      decodedStrings[2] = decodeXor(encodedStrings[intConstants[4]], encodedStrings[intConstants[5]]);
      decodedStrings[3] = decryptDes(encodedStrings[intConstants[6]], encodedStrings[intConstants[7]]);
      decodedStrings[4] = decryptBlowfish(encodedStrings[intConstants[8]], encodedStrings[intConstants[9]]);
      decodedStrings[5] = decodeXor(encodedStrings[intConstants[10]], encodedStrings[intConstants[11]]);
      decodedStrings[6] = decodeXor(encodedStrings[intConstants[12]], encodedStrings[intConstants[13]]);
      decodedStrings[7] = decryptDes(encodedStrings[intConstants[14]], encodedStrings[intConstants[15]]);
      decodedStrings[8] = decryptBlowfish(encodedStrings[intConstants[16]], encodedStrings[intConstants[17]]);
      encodedStrings = null;
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   /**
    * Returns null unless the whole line matches PATTERN_CONST and group 2, the name, is non-empty.
    * Groups 1 to 4 give the type, the name, the text passed on as the default value and the text
    * passed on as the current value.
    */
   public static ShaderOption parseOption(String line, String description) {
      Matcher matcher = PATTERN_CONST.matcher(line);
      if (isZero(matcher.matches() ? 1 : 0)) {
         return null;
      } else {
         String type = matcher.group(intConstants[1]);
         String name = matcher.group(intConstants[2]);
         String defaultValue = matcher.group(intConstants[3]);
         String valueSelection = matcher.group(intConstants[4]);
         // The segment of group 4 bounded by decodedStrings[4] and [5]; when it is non-empty it is
         // replaced by decodedStrings[6] and the rest trimmed, and it is also the selection source
         // handed to parseValues.
         String stripComment = StrUtils.getSegment(valueSelection, decodedStrings[intConstants[4]], decodedStrings[intConstants[5]]);
         if (isNotNull(stripComment) && isPositive(stripComment.length())) {
            valueSelection = valueSelection.replace(stripComment, decodedStrings[intConstants[6]]).trim();
         }

         String[] valueSelections = ShaderOptionVariable.parseValues(defaultValue, stripComment);
         if (isNotNull(name) && isPositive(name.length())) {
            // Strips the decodedStrings[7] prefix from the description before the option is built.
            description = StrUtils.removePrefix(description, decodedStrings[intConstants[7]]);
            return new ShaderOptionVariableConst(name, type, valueSelection, defaultValue, valueSelections, description);
         } else {
            return null;
         }
      }
   }

   private static boolean isZero(int input) {
      // intConstants[0] is 0, so this is true exactly when matches() returned false.
      return input == intConstants[0];
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   static {
      // Later steps index intConstants and read encodedStrings and decodedStrings set by the
      // earlier ones.
      initIntConstants();
      initEncodedStrings();
      initDecodedStrings();
      PATTERN_CONST = Pattern.compile(decodedStrings[intConstants[8]]);
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   @Override
   public boolean matchesLine(String line) {
      Matcher matcher = PATTERN_CONST.matcher(line);
      if (isZero(matcher.matches() ? 1 : 0)) {
         // Always false, since intConstants[0] is 0.
         return intConstants[0] != 0;
      } else {
         String name = matcher.group(intConstants[2]);
         // The option's own name is used as a regular expression that must match the whole
         // captured name.
         return name.matches(this.getName());
      }
   }
}
