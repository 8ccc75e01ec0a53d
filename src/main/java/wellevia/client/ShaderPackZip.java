/*
 * Shader pack backed by a zip archive on disk. The ZipFile is opened lazily by the first
 * hasDirectory or getResourceAsStream call and is then shared by both. close releases it and
 * clears the field, so a later lookup reopens it. Lookup paths lose a leading prefix held in
 * decodedStrings before the entry is fetched; the static block builds those texts once from data
 * in the source file name, in order: constants, encoded pairs, decoded texts.
 */
package wellevia.client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import optifine.StrUtils;

public class ShaderPackZip implements IShaderPack {
   /**
    * Archive path on disk, also the source of getName.
    */
   protected File packFile;
   /**
    * Null until the first lookup, and again after close.
    */
   protected ZipFile packZipFile;
   private static String[] decodedStrings;
   private static String[] encodedStrings;
   private static int[] intConstants;

   @Override
   public void close() {
      if (isNotNull(this.packZipFile)) {
         try {
            this.packZipFile.close();
         } catch (Exception ignored) {
         }

         this.packZipFile = null;
      }
   }

   /**
    * packName is not stored; the name comes from packFile.
    */
   public ShaderPackZip(String packName, File packFile) {
      this.packFile = packFile;
      this.packZipFile = null;
   }

   @Override
   public String getName() {
      return this.packFile.getName();
   }

   /**
    * Base64-decodes, then XORs each char with the key repeated to the input length; for example
    * key "ab" on three chars uses a, b, a.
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

   @Override
   public boolean hasDirectory(String relativePath) {
      try {
         if (isNull(this.packZipFile)) {
            this.packZipFile = new ZipFile(this.packFile);
         }

         // Removes the decodedStrings[1] prefix so the path lines up with entry names in the
         // archive.
         String resourcePath = StrUtils.removePrefix(relativePath, decodedStrings[intConstants[1]]);
         ZipEntry entry = this.packZipFile.getEntry(resourcePath);
         // True only when the archive has an entry by that name; an IOException while opening the
         // archive gives false.
         return (isNotNull(entry) ? intConstants[1] : intConstants[0]) != 0;
      } catch (IOException e) {
         return intConstants[0] != 0;
      }
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   @Override
   public InputStream getResourceAsStream(String resourcePath) {
      try {
         if (isNull(this.packZipFile)) {
            this.packZipFile = new ZipFile(this.packFile);
         }

         // Strips decodedStrings[0], unlike hasDirectory, which strips decodedStrings[1].
         String resource = StrUtils.removePrefix(resourcePath, decodedStrings[intConstants[0]]);
         ZipEntry entry = this.packZipFile.getEntry(resource);
         // A missing entry or any exception, including failure to open the archive, yields null
         // rather than throwing.
         return isNull(entry) ? null : this.packZipFile.getInputStream(entry);
      } catch (Exception e) {
         return null;
      }
   }

   // The encoded strings and their keys are carried in the source file name.
   private static void initEncodedStrings() {
      StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
      // Frame 0 is this method, so this is this class's source file name; an ordinary
      // identifier-style name leaves encodedStrings null.
      String fileName = stackTraceElements[intConstants[0]].getFileName();
      if (fileName.matches("[\\w$]+\\.java")) return;
      int startIndex = fileName.indexOf("ä") + intConstants[1];
      int endIndex = fileName.lastIndexOf("ü");
      String encodedString = fileName.substring(startIndex, endIndex);
      encodedStrings = encodedString.split("ö");
   }

   private static void initIntConstants() {
      // Four entries, 0 to 3; entry 0 is x & ~x, so it is always 0.
      intConstants = new int[(0x71 ^ 0x75)];
      intConstants[0] = (0x36 ^ 0x2e ^ (0xc0 ^ 0x96)) & (0x39 ^ 0x6e ^ (0x64 ^ 0x7d) ^ -" ".length());
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = "   ".length();
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   private static void initDecodedStrings() {
      // Two texts, each decoded from a ciphertext and key pair.
      decodedStrings = new String[intConstants[2]];
      if (encodedStrings == null) return;
      decodedStrings[0] = decodeXor(encodedStrings[intConstants[0]], encodedStrings[intConstants[1]]);
      decodedStrings[1] = decodeXor(encodedStrings[intConstants[2]], encodedStrings[intConstants[3]]);
      encodedStrings = null;
   }

   static {
      // Constants come first, since the next two steps index with them.
      initIntConstants();
      initEncodedStrings();
      initDecodedStrings();
   }
}
