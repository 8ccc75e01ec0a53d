/*
 * Builds the display name and description for a shader option screen. At class load it takes
 * encrypted text pieces from the source file name in its own stack frame and decrypts three
 * strings with DES or Blowfish. These strings are then joined with the option name to form
 * translation keys.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ShaderOptionScreen extends ShaderOption {
   private static String[] decodedStrings;
   private static String[] encodedStrings;
   private static int[] constants;

   static {
      // The order matters: every other step indexes into constants, and decoding reads the pieces
      // that initStringSource sets.
      initConstants();
      initStringSource();
      initDecodedStrings();
   }

   // The encoded strings and their keys are embedded in the source file name recorded in the stack trace.
   private static void initStringSource() {
      String fileName = (new Exception()).getStackTrace()[constants[1]].getFileName();
      // With a plain file name, encodedStrings stays null, so all three decoded strings remain
      // null.
      if (fileName.matches("[\\w$]+\\.java")) return;
      // Takes the text after the first "ä" and before the last "ü", then splits it on "ö" into
      // ciphertext and key pieces.
      encodedStrings = fileName.substring(fileName.indexOf("ä") + constants[0], fileName.lastIndexOf("ü")).split("ö");
   }

   private static String decryptDes16(String encoded, String key) {
      try {
         // The MD5 digest is 16 bytes; DES needs an 8-byte key, so the digest is cut to 8.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // On any failure the slot becomes null, and the later key concatenation gets the text
         // "null".
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public String getNameText() {
      // If the key has no translation, the raw option name is used.
      return Shaders.translate(new StringBuilder().append(decodedStrings[constants[1]]).append(this.getName()).toString(), this.getName());
   }

   @Override
   public String getDescriptionText() {
      return Shaders.translate(new StringBuilder().append(decodedStrings[constants[0]]).append(this.getName()).append(decodedStrings[constants[2]]).toString(), null);
   }

   private static void initDecodedStrings() {
      decodedStrings = new String[constants[3]];
      if (encodedStrings == null) return;
      decodedStrings[constants[1]] = decryptDes16(encodedStrings[constants[1]], encodedStrings[constants[0]]);
      // Pieces alternate between ciphertext and key: pieces 2 and 3 give slot 1, and pieces 4 and
      // 5 give slot 2.
      decodedStrings[constants[0]] = decryptBlowfish2(encodedStrings[constants[2]], encodedStrings[constants[3]]);
      decodedStrings[constants[2]] = decryptBlowfish2(encodedStrings[constants[4]], encodedStrings[constants[5]]);
      encodedStrings = null;
   }

   private static String decryptBlowfish2(String encoded, String key) {
      try {
         // Unlike DES, Blowfish takes the full 16-byte digest as its key.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public ShaderOptionScreen(String name) {
      // Passes a one-element array whose only entry is null.
      super(name, (String)null, (String)null, new String[constants[0]], (String)null, (String)null);
   }

   private static void initConstants() {
      constants = new int[7];
      constants[0] = 1;
      constants[1] = 0;
      constants[2] = 2;
      constants[3] = 3;
      constants[4] = 4;
      constants[5] = 5;
      constants[6] = 8;
   }
}
