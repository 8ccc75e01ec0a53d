/*
 * During class initialisation, builds an ordinal-indexed table that gives the LEATHER, CHAIN,
 * IRON, GOLD and DIAMOND kinds 1 to 5, and sets __OBFID to one string decrypted from this class's
 * source file name. Order matters: initIntTable fills the indices that the loader, decryptor and
 * table fill all read. loadStringTable splits the packed file name into ciphertext and key, and
 * decryptStrings turns them into the single decoded entry.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class SwitchMapItemKind
{
   private static final String __OBFID;
   private static String[] encodedStrings;
   /**
    * Slot 0 evaluates to 0, because the value is ANDed with its complement; slots 1 to 5 hold 1 to
    * 5, and slot 6 holds 8, the DES key length.
    */
   private static int[] intTable;
   private static String[] decodedStrings;
   static final int[] field_178747_a;
   
   static {
      initIntTable();
      loadStringTable();
      decryptStrings();
      __OBFID = SwitchMapItemKind.decodedStrings[SwitchMapItemKind.intTable[0]];
      // Sized by the count of ItemKindType constants; kinds not named below keep 0.
      field_178747_a = new int[ItemKind.ItemKindType.values().length];
      // Each entry is filled on its own; the always-false checks would otherwise skip the rest.
      fill: {
         try {
            // Each constant's slot is set in its own try, so a NoSuchFieldError for one kind
            // leaves that slot 0 and the rest are still filled.
            SwitchMapItemKind.field_178747_a[ItemKind.ItemKindType.LEATHER.ordinal()] = SwitchMapItemKind.intTable[1];
            // The expression is -4, so the break is never taken.
            if (-(161 + 24 - 178 + 172 ^ 44 + 17 - 43 + 165) >= 0) {
               break fill;
            }
         }
         catch (NoSuchFieldError noSuchFieldError) {}
         try {
            SwitchMapItemKind.field_178747_a[ItemKind.ItemKindType.CHAIN.ordinal()] = SwitchMapItemKind.intTable[2];
         }
         catch (NoSuchFieldError noSuchFieldError2) {}
         try {
            SwitchMapItemKind.field_178747_a[ItemKind.ItemKindType.IRON.ordinal()] = SwitchMapItemKind.intTable[3];
         }
         catch (NoSuchFieldError noSuchFieldError3) {}
         try {
            SwitchMapItemKind.field_178747_a[ItemKind.ItemKindType.GOLD.ordinal()] = SwitchMapItemKind.intTable[4];
         }
         catch (NoSuchFieldError noSuchFieldError4) {}
         try {
            SwitchMapItemKind.field_178747_a[ItemKind.ItemKindType.DIAMOND.ordinal()] = SwitchMapItemKind.intTable[5];
         }
         catch (NoSuchFieldError noSuchFieldError5) {}
      }
   }
   
   private static void decryptStrings() {
      // One slot; if the file name was plain, it stays null and __OBFID is null.
      SwitchMapItemKind.decodedStrings = new String[SwitchMapItemKind.intTable[1]];
      if (encodedStrings == null) return;
      // Piece 0 is decrypted with piece 1 as its key; fewer than two pieces makes the indexing
      // throw.
      SwitchMapItemKind.decodedStrings[SwitchMapItemKind.intTable[0]] = decryptDes(SwitchMapItemKind.encodedStrings[SwitchMapItemKind.intTable[0]], SwitchMapItemKind.encodedStrings[SwitchMapItemKind.intTable[1]]);
      // Drops the encoded pieces once they are decoded.
      SwitchMapItemKind.encodedStrings = null;
   }
   
   private static void initIntTable() {
      (SwitchMapItemKind.intTable = new int[7])[0] = ((10 + 169 - 71 + 73 ^ 41 + 107 - 120 + 142) & (0x44 ^ 0x61 ^ (0x8f ^ 0xb5) ^ -" ".length()));
      SwitchMapItemKind.intTable[1] = " ".length();
      SwitchMapItemKind.intTable[2] = "  ".length();
      SwitchMapItemKind.intTable[3] = "   ".length();
      SwitchMapItemKind.intTable[4] = 0xe5 ^ 0xac ^ (0x48 ^ 5);
      SwitchMapItemKind.intTable[5] = 75 + 84 - 141 + 149 ^ 99 + 2 - 36 + 97;
      SwitchMapItemKind.intTable[6] = 0xbb ^ 0xb3;
   }
   
   private static String decryptDes(final String encoded, final String key) {
      try {
         // Only the first 8 of the 16 MD5 bytes are kept, the key length DES needs.
         final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), SwitchMapItemKind.intTable[6]), "DES");
         final Cipher cipher = Cipher.getInstance("DES");
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(SwitchMapItemKind.intTable[2], secretKeySpec);
         // Decodes the Base64 input, decrypts it, and reads the result as UTF-8.
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e) {
         // On any failure the trace is printed and null comes back, so initialisation continues
         // with a null string.
         e.printStackTrace();
         return null;
      }
   }
   
   // The encoded strings and their key are packed into this class's source file name.
   private static void loadStringTable() {
      // This fails if a packed name lacks the marker characters, because a -1 index makes substring throw.
      final String fileName = new Exception().getStackTrace()[SwitchMapItemKind.intTable[0]].getFileName();
      // Frame 0 is this method, giving this class's file name; a plain name such as
      // SwitchMapItemKind.java leaves encodedStrings null.
      if (fileName.matches("[\\w$]+\\.java")) return;
      // For example, xäKöLüy.java yields the text KöL between the first ä and the last ü, and
      // splitting on ö gives K and L.
      SwitchMapItemKind.encodedStrings = fileName.substring(fileName.indexOf("\u00e4") + SwitchMapItemKind.intTable[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
   }
}
