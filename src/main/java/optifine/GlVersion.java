/*
 * Holds a version made of major, minor and release numbers plus an optional suffix, packs it into
 * one int and renders it as text. The static block runs three steps in a fixed order: fill a table
 * of int constants, read an encoded payload from the file name of a stack frame, then decode that
 * payload into a string table. toString places those decoded strings around the version fields.
 * Every index and limit used elsewhere comes from the constants table.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GlVersion {
   /**
    * Shared index and limit table; the static block fills it first, since every later step reads
    * from it.
    */
   private static int[] constants;
   private static String[] decodedStrings;
   private static String[] encodedStrings;
   private int major;
   private int minor;
   private int release;
   private String suffix;

   static {
      initConstants();
      loadEncodedStrings();
      initDecodedStrings();
   }

   public GlVersion(int major, int minor) {
      // The release defaults to constants[0].
      this(major, minor, constants[0]);
   }

   public GlVersion(int major, int minor, int release) {
      // A null suffix makes toString use its first separator set.
      this(major, minor, release, null);
   }

   public GlVersion(int major, int minor, int release, String suffix) {
      this.major = major;
      this.minor = minor;
      this.release = release;
      this.suffix = suffix;
   }

   private static String blowfishDecode(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
               .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         // The cipher mode comes from constants[5], which is two because it is the length of a
         // two-space string.
         cipher.init(constants[5], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)))
               , StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static void initConstants() {
      constants = new int[13];
      constants[0] = (32 ^ 120) & ~(238 ^ 182);
      constants[1] = 95 ^ 42 ^ (214 ^ 170);
      constants[2] = 47 + 88 - -46 + 26 ^ 140 + 96 - 91 + 26;
      constants[3] = 1 + 108 - 89 + 107 ^ 52 ^ 65;
      constants[4] = " ".length();
      constants[5] = "  ".length();
      constants[6] = "   ".length();
      constants[7] = 7 ^ 78 ^ (193 ^ 140);
      constants[8] = 235 ^ 189 ^ (255 ^ 172);
      constants[9] = 180 ^ 152 ^ (124 ^ 86);
      constants[10] = 176 ^ 183;
      constants[11] = 80 ^ 88;
      constants[12] = 108 ^ 66 ^ 1 ^ 36;
   }

   private static void initDecodedStrings() {
      decodedStrings = new String[constants[9]];
      // With no payload loaded, every entry stays null.
      if (encodedStrings == null) return;
      decodedStrings[constants[0]] = blowfishDecode(encodedStrings[constants[0]], encodedStrings[constants[4]]);
      decodedStrings[constants[4]] = xorDecode(encodedStrings[constants[5]], encodedStrings[constants[6]]);
      decodedStrings[constants[5]] = xorDecode(encodedStrings[constants[7]], encodedStrings[constants[8]]);
      decodedStrings[constants[6]] = blowfishDecode(encodedStrings[constants[9]], encodedStrings[constants[10]]);
      decodedStrings[constants[7]] = blowfishDecode(encodedStrings[constants[11]], encodedStrings[constants[1]]);
      decodedStrings[constants[8]] = blowfishDecode(encodedStrings[constants[3]], encodedStrings[constants[12]]);
      // The encoded array is dropped once decoding is done, so this method only works during class
      // setup.
      encodedStrings = null;
   }

   // The encoded strings are stored in the source file name attribute of this class
   private static void loadEncodedStrings() {
      String s = (new Exception()).getStackTrace()[constants[0]].getFileName();
      // A plain identifier followed by .java carries no payload, so encodedStrings stays null.
      if (s.matches("[\\w$]+\\.java")) return;
      // The payload starts one character after the first "ä", ends before the last "ü", and is
      // split into pieces on "ö".
      encodedStrings = s.substring(s.indexOf("ä") + constants[4], s.lastIndexOf("ü")).split("ö");
   }

   public int getMajor() {
      return this.major;
   }

   public int getMinor() {
      return this.minor;
   }

   public int getRelease() {
      return this.release;
   }

   /**
    * Three cases: if minor exceeds constants[1], the release is left out and minor is added
    * without the constants[3] factor. If only release exceeds it, constants[1] takes its place.
    * Otherwise all three fields are combined.
    */
   public int toInt() {
      int i;
      if(isGreater(this.minor, constants[1])) {
         i = this.major * constants[2] + this.minor;
      } else if(isGreater(this.release, constants[1])) {
         i = this.major * constants[2] + this.minor * constants[3] + constants[1];
      } else {
         i = this.major * constants[2] + this.minor * constants[3] + this.release;
      }

      return i;
   }

   @Override
   public String toString() {
      // Without a suffix, decoded slots 0, 4 and 5 go before major, minor and release. With a
      // suffix, slots 6, 7 and 8 are used instead and the suffix is appended at the end.
      return isNull(this.suffix) ? new StringBuilder().append(decodedStrings[constants[0]]).append(this.major).append(decodedStrings[constants[4]]).append(this.minor).append(decodedStrings[constants[5]]).append(this.release).toString() : new StringBuilder().append(decodedStrings[constants[6]]).append(this.major).append(decodedStrings[constants[7]]).append(this.minor).append(decodedStrings[constants[8]]).append(this.release).append(this.suffix).toString();
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isGreater(int value, int limit) {
      return value > limit;
   }

   private static String xorDecode(String encoded, String key) {
      // The input is Base64-decoded to text before the XOR step.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int i = constants[0];

      char[] dataChars;
      int j;
      int k;
      for(dataChars = encoded.toCharArray(), j = dataChars.length, k = constants[0]; isLess(k, j); ++k) {
         char c = dataChars[k];
         // The key repeats: position i uses key character i modulo the key length.
         builder.append((char)(c ^ keyChars[i % keyChars.length]));
         ++i;
      }

      return String.valueOf(builder);
   }

   private static boolean isLess(int value, int limit) {
      return value < limit;
   }
}
