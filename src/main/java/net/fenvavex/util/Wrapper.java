/*
 * Gives static access to the game client, its world, player and font renderer, and sends chat
 * messages with a decoded prefix. When the class loads, the static block fills an integer table,
 * pulls delimited pieces from the source file name that a stack trace reports, turns them into
 * text with XOR, Blowfish or DES, and keeps two of the results as colors. That table supplies the
 * array indexes and cipher modes used throughout, so initIntConstants has to run before anything
 * else reads it. addChatMessage relies on the decoded strings and both color fields set during
 * that load.
 */
package net.fenvavex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Minecraft;
import unnamed.FontRenderer;
import unnamed.World;
import unnamed.Player;
import unnamed.ChatMessage;

public class Wrapper {
        
        /**
         * Pieces split out of the file name. Each decode call takes one piece as the text and
         * another as the key. They are used once and then set to null.
         */
        private static String[] stringParts;
        private static String[] decryptedStrings;
        private static String primaryColor;
        private static String secondaryColor;
        /**
         * Twelve ints computed at load and used in place of literal indexes, lengths and cipher
         * modes.
         */
        private static int[] intConstants;
        public static Minecraft mc;

        private static void initIntConstants()
        {
        	intConstants = new int[12];
        	
        	intConstants[0] = (29 + 67 - -53 + 12 ^ 0 + 178 - 84 + 95) & (61 + 56 - 23 + 81 ^ 23 + 145 - 93 + 104 ^ -" ".length());
        	intConstants[1] = " ".length();
        	intConstants[2] = "  ".length();
        	intConstants[3] = "   ".length();
        	intConstants[4] = "   ".length() ^ 0x7E ^ (0xD7 ^ 0xAE);
        	intConstants[5] = 0x38 ^ 0x30 ^ (0x16 ^ 0x1b);
        	intConstants[6] = 0xa3 ^ 0x94 ^ (0x84 ^ 0xb5);
        	intConstants[7] = 14 + 144 - 55 + 54 ^ 128 + 73 - 94 + 47;
        	intConstants[8] = 0x9d ^ 0x95;
        	intConstants[9] = 6 ^ 0x77 ^ (0x14 ^ 0x6c);
        	intConstants[10] = 0x4b ^ 0x41;
        	intConstants[11] = 0xbc ^ 0xb7;
        }
	
        private static void decryptStrings()
        {
            // The array is sized before the null check, so a file name with no payload leaves an
            // array of null entries rather than a null array.
            Wrapper.decryptedStrings = new String[Wrapper.intConstants[6]];
            if (stringParts == null) return;
            Wrapper.decryptedStrings[Wrapper.intConstants[0]] = xorDecode(Wrapper.stringParts[Wrapper.intConstants[0]], Wrapper.stringParts[Wrapper.intConstants[1]]);
            Wrapper.decryptedStrings[Wrapper.intConstants[1]] = decryptBlowfish(Wrapper.stringParts[Wrapper.intConstants[2]], Wrapper.stringParts[Wrapper.intConstants[3]]);
            Wrapper.decryptedStrings[Wrapper.intConstants[2]] = xorDecode(Wrapper.stringParts[Wrapper.intConstants[4]], Wrapper.stringParts[Wrapper.intConstants[5]]);
            Wrapper.decryptedStrings[Wrapper.intConstants[3]] = xorDecode(Wrapper.stringParts[Wrapper.intConstants[6]], Wrapper.stringParts[Wrapper.intConstants[7]]);
            Wrapper.decryptedStrings[Wrapper.intConstants[4]] = decryptDes(Wrapper.stringParts[Wrapper.intConstants[8]], Wrapper.stringParts[Wrapper.intConstants[9]]);
            Wrapper.decryptedStrings[Wrapper.intConstants[5]] = xorDecode(Wrapper.stringParts[Wrapper.intConstants[10]], Wrapper.stringParts[Wrapper.intConstants[11]]);
            // Clearing the pieces makes a second call reallocate decryptedStrings and then return
            // at the null check, which would erase the results. So this runs only from the static
            // block.
            Wrapper.stringParts = null;
        }
	
	private static boolean isNull(final Object o)
    {
        return o == null;
    }
	
        private static boolean isLessThan(final int n, final int n2)
        {
            return n < n2;
        }
        
        // The encrypted string parts are stored in this class's source file name
        private static void loadStringParts()
        {
            // The file name comes from the stack frame at a table index, which is read from the
            // class's recorded source file.
            final StackTraceElement e = new Exception().getStackTrace()[Wrapper.intConstants[0]];
            final String t = e.getFileName();
            // A plain Java file name carries no payload, so stringParts stays null.
            if (t.matches("[\\w$]+\\.java")) return;
            // The offset of one skips the marker character itself. For example, "Xäabcöxyzü.java"
            // yields the parts "abc" and "xyz".
            final String x = t.substring(t.indexOf("\u00e4") + Wrapper.intConstants[1], t.lastIndexOf("\u00fc"));
            Wrapper.stringParts = x.split("\u00f6");
        }
        
        /**
         * The text is Base64-decoded to UTF-8, then each character is XORed with a key character.
         * The key index goes up by one per character and wraps with a modulo of the key length. An
         * empty key with non-empty text throws ArithmeticException.
         */
        private static String xorDecode(String enc, final String key) {
            enc = new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            final StringBuilder out = new StringBuilder();
            final char[] keysArr = key.toCharArray();
            int key_index = Wrapper.intConstants[0];
            for (final char x : enc.toCharArray()) {
                out.append((char)(x ^ keysArr[key_index % keysArr.length]));
                ++key_index;
            }
            return String.valueOf(out);
        }
        
        private static String decryptBlowfish(String message, final String key) {
            try {
                // The 16-byte MD5 digest of the key string serves directly as the Blowfish key.
                // Any failure prints the stack trace and returns null, leaving that slot null.
                final SecretKeySpec sks = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
                final Cipher cipher = Cipher.getInstance("Blowfish");
                cipher.init(Wrapper.intConstants[2], sks);
                final byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)));
                return new String(decrypted, StandardCharsets.UTF_8);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	
        /**
         * The client is fetched on every call rather than read from the cached mc field.
         */
        public static Minecraft getMinecraft()
        {
            return Minecraft.A();
        }

        public static World getWorld()
        {
            return getMinecraft().f;
        }
        
        public static Player getPlayer()
        {
            return getMinecraft().h;
        }
        
        public static FontRenderer getFontRenderer()
        {
        	return getMinecraft().k;
        }

        public static void addChatMessage(final String message) {
            // With no world loaded, the message goes to standard output, prefixed by the first
            // decoded string.
            if (isNull(getWorld())) {
                System.out.println(new StringBuilder().append(Wrapper.decryptedStrings[Wrapper.intConstants[0]]).append(message));
                return;
            }
            // The text is built as primary color, decoded text, secondary color, decoded text,
            // primary color, decoded text and then the message, wrapped in a ChatMessage and
            // handed to the player.
            getPlayer().a(new ChatMessage(new StringBuilder().append(Wrapper.primaryColor).append(Wrapper.decryptedStrings[Wrapper.intConstants[1]]).append(Wrapper.secondaryColor).append(Wrapper.decryptedStrings[Wrapper.intConstants[2]]).append(Wrapper.primaryColor).append(Wrapper.decryptedStrings[Wrapper.intConstants[3]]).append(message).toString()));
        }
        
        private static String decryptDes(final String message, final String key) {
            try {
                // MD5 gives 16 bytes while a DES key is 8 bytes, so the digest is cut to the
                // length taken from the table.
                final SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), Wrapper.intConstants[8]), "DES");
                final Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Wrapper.intConstants[2], sks);
                final byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)));
                return new String(decrypted, StandardCharsets.UTF_8);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    
    static {
        // The order is required: loadStringParts reads the integer table, and decryptStrings needs
        // the parts.
        initIntConstants();
        loadStringParts();
        decryptStrings();
        // Both colors stay null if the payload is missing or the matching decode failed.
        primaryColor = Wrapper.decryptedStrings[Wrapper.intConstants[4]];
        secondaryColor = Wrapper.decryptedStrings[Wrapper.intConstants[5]];
        mc = Minecraft.A();
    }
}
