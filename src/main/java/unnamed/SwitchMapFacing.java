/*
 * During class initialisation, builds an ordinal-indexed table that gives each Facing constant a
 * number from 1 to 6, and sets __OBFID to one string decrypted from this class's source file name.
 * The static block must run initIntTable first, because loading, decrypting and filling all index
 * intTable. loadStringTable splits the packed file name into ciphertext and key, and
 * decryptStrings turns them into the one decoded string.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class SwitchMapFacing
{
   /**
    * Each slot 0 expression is a value ANDed with its own complement, so it is 0. Slots 1 to 6
    * hold 1 to 6, and these serve as indices, the cipher mode and table values.
    */
   private static int[] intTable;
   private static final String __OBFID;
   private static String[] encodedStrings;
   private static String[] decodedStrings;
   static final int[] field_178617_a;
   
   private static void decryptStrings() {
      // The array has room for one string; if no packed name was found, the slot and __OBFID stay
      // null.
      SwitchMapFacing.decodedStrings = new String[SwitchMapFacing.intTable[1]];
      if (encodedStrings == null) return;
      // Piece 0 is the ciphertext and piece 1 its key; a name that splits into fewer than two
      // pieces makes this indexing throw.
      SwitchMapFacing.decodedStrings[SwitchMapFacing.intTable[0]] = decryptBlowfish(SwitchMapFacing.encodedStrings[SwitchMapFacing.intTable[0]], SwitchMapFacing.encodedStrings[SwitchMapFacing.intTable[1]]);
      // The encoded pieces are cleared once used, so later code sees only the decoded result.
      SwitchMapFacing.encodedStrings = null;
   }
   
   // The encoded strings and their key are packed into this class's source file name.
   private static void loadStringTable() {
      // Without the marker characters in a packed file name, indexOf or lastIndexOf returns -1 and
      // substring throws during class initialisation.
      final String fileName = new Exception().getStackTrace()[SwitchMapFacing.intTable[0]].getFileName();
      // Frame 0 is this method's own frame, so this is the file name of this class; a plain name
      // such as SwitchMapFacing.java leaves encodedStrings null.
      if (fileName.matches("[\\w$]+\\.java")) return;
      // For a name shaped like xäAöBüy.java, the text between the first ä and the last ü is AöB,
      // which splits on ö into A and B.
      SwitchMapFacing.encodedStrings = fileName.substring(fileName.indexOf("\u00e4") + SwitchMapFacing.intTable[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
   }
   
   private static String decryptBlowfish(final String encoded, final String key) {
      try {
         // The key is the 16-byte MD5 digest of the key text's UTF-8 bytes, used whole as the
         // Blowfish key.
         final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         final Cipher cipher = Cipher.getInstance("Blowfish");
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(SwitchMapFacing.intTable[2], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e) {
         // Any failure, such as malformed Base64 or a wrong key, is printed and gives null, so
         // class initialisation goes on.
         e.printStackTrace();
         return null;
      }
   }
   
   private static void initIntTable() {
      (SwitchMapFacing.intTable = new int[7])[0] = ((0x2b ^ 0x18 ^ (0x60 ^ 0x4f)) & (22 + 50 - -48 + 55 ^ 68 + 122 - 178 + 167 ^ -" ".length()));
      SwitchMapFacing.intTable[1] = " ".length();
      SwitchMapFacing.intTable[2] = "  ".length();
      SwitchMapFacing.intTable[3] = "   ".length();
      SwitchMapFacing.intTable[4] = 0x2d ^ 0x29;
      SwitchMapFacing.intTable[5] = 58 + 83 - 139 + 143 ^ 80 + 141 - 108 + 35;
      SwitchMapFacing.intTable[6] = 0x24 ^ 0x22;
   }
   
   static {
      initIntTable();
      loadStringTable();
      decryptStrings();
      __OBFID = SwitchMapFacing.decodedStrings[SwitchMapFacing.intTable[0]];
      // Sized by the count of Facing constants, so every ordinal is a valid index; entries not set
      // below keep 0.
      field_178617_a = new int[Facing.values().length];
      // Each entry is filled on its own; the always-false checks would otherwise skip the rest.
      fill: {
         try {
            // DOWN through EAST get 1 through 6 in order; a NoSuchFieldError for one constant
            // leaves only that slot at 0.
            SwitchMapFacing.field_178617_a[Facing.DOWN.ordinal()] = SwitchMapFacing.intTable[1];
         }
         catch (NoSuchFieldError noSuchFieldError) {}
         try {
            SwitchMapFacing.field_178617_a[Facing.UP.ordinal()] = SwitchMapFacing.intTable[2];
         }
         catch (NoSuchFieldError noSuchFieldError2) {}
         try {
            SwitchMapFacing.field_178617_a[Facing.NORTH.ordinal()] = SwitchMapFacing.intTable[3];
         }
         catch (NoSuchFieldError noSuchFieldError3) {}
         try {
            SwitchMapFacing.field_178617_a[Facing.SOUTH.ordinal()] = SwitchMapFacing.intTable[4];
         }
         catch (NoSuchFieldError noSuchFieldError4) {}
         try {
            SwitchMapFacing.field_178617_a[Facing.WEST.ordinal()] = SwitchMapFacing.intTable[5];
         }
         catch (NoSuchFieldError noSuchFieldError5) {}
         try {
            SwitchMapFacing.field_178617_a[Facing.EAST.ordinal()] = SwitchMapFacing.intTable[6];
         }
         catch (NoSuchFieldError noSuchFieldError6) {}
      }
   }
}
