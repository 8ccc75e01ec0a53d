/*
 * Picks a texture location for a spawned entity from a list of skin variants, optionally weighted
 * and limited to biomes and a height range. isValid must run before getTextureLocation, because it
 * resolves each skin number to a location, checks that the resources exist, and turns the weights
 * into a running-sum table that getTextureLocation searches. matches is a separate filter on a
 * SpawnContext. A static block builds an index-constant table, then decrypts the warning texts
 * that isValid puts before its messages, using ciphertext and key pairs cut from the class's
 * recorded source file name.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ady;
import unnamed.jy;
import unnamed.SpawnContext;

public class RandomMobsRule {
   private jy baseResLoc = null;
   private int[] skins = null;
   private jy[] resourceLocations = null;
   private int[] weights = null;
   /**
    * Running totals of the weights, so entry j is the sum of weights 0 through j; filled by
    * isValid and read by getTextureLocation.
    */
   public int[] sumWeights = null;
   /**
    * Total of all weights and the modulus for a weighted choice; stays 1 when weights are absent
    * or their sum is not positive.
    */
   public int sumAllWeights = 1;
   private ady[] biomes = null;
   private RangeListInt heights = null;

   private static int[] intConsts;
   private static String[] messages;
   static {
	   initConstants();
	   initEncryptedParts();
	   initMessages();
   }

   public RandomMobsRule(jy baseResLoc, int[] skins, int[] weights, ady[] biomes, RangeListInt heights) {
      this.baseResLoc = baseResLoc;
      this.skins = skins;
      this.weights = weights;
      this.biomes = biomes;
      this.heights = heights;
   }
   
   public boolean matches(SpawnContext context) {
      // A biome mismatch rejects the rule at once. The height range is only checked when the rule
      // has one and the context has a position, so a missing position passes.
      boolean biomeMismatch = isZero(Matches.biome(context.spawnBiome, this.biomes) ? 1 : 0);
      if (biomeMismatch) {
         return false;
      } else if (isNotNull(this.heights) && isNotNull(context.spawnPosition)) {
    	  return this.heights.isInRange(context.spawnPosition.getY());
      } else {
    	  return true;
      }

   }

   public boolean isValid(String path) {
      // Rebuilt on every call, with one slot per skin entry.
      this.resourceLocations = new jy[this.skins.length];
      jy mcpatcherLocation = RandomMobs.getMcpatcherLocation(this.baseResLoc);
      if(isNull(mcpatcherLocation)) {
         Config.warn(messages[0] + this.baseResLoc.getPath());
         return false;
      } else {
         for(int i = 0; isLess(i, this.resourceLocations.length); ++i) {
            int skin = this.skins[i];
            // Skin numbers 1 and below reuse the base location itself. Higher numbers need an
            // indexed variant that exists as a resource, or the whole rule is rejected.
            if(isLessOrEqual(skin, 1)) {
               this.resourceLocations[i] = this.baseResLoc;
            } else {
               jy location = RandomMobs.getLocationIndexed(mcpatcherLocation, skin);
               if(isNull(location)) {
                  Config.warn(messages[1] + this.baseResLoc.getPath());
                  return false;
               }

               if(isZero(Config.hasResource(location)?1:0)) {
                  Config.warn(messages[2] + location.getPath());
                  return false;
               }

               this.resourceLocations[i] = location;
            }
         }

         // Weights are optional; when they are absent, getTextureLocation picks uniformly and
         // sumWeights stays null.
         if(isNotNull(this.weights)) {
            // Extra weights are dropped so that each weight lines up with one location.
            if(isGreater(this.weights.length, this.resourceLocations.length)) {
               Config.warn(messages[3] + path);
               int[] truncated = new int[this.resourceLocations.length];
               System.arraycopy(this.weights, intConsts[1], truncated, intConsts[1], truncated.length);
               this.weights = truncated;
            }

            if(isLess(this.weights.length, this.resourceLocations.length)) {
               Config.warn(messages[4] + path);
               int[] extended = new int[this.resourceLocations.length];
               System.arraycopy(this.weights, intConsts[1], extended, intConsts[1], this.weights.length);
               int average = MathUtils.getAverage(this.weights);
               int j = this.weights.length;
               // missing weights are filled with the average of the given ones
               while(isLess(j, extended.length)) {
                  extended[j] = average;
                  ++j;
               }

               this.weights = extended;
            }

            // Example: weights {2, 3, 5} give sumWeights {2, 5, 10} and sumAllWeights 10; any
            // negative weight rejects the rule.
            this.sumWeights = new int[this.weights.length];
            int sum = intConsts[1];

            for(int j = intConsts[1]; isLess(j, this.weights.length); ++j) {
               if(isNegative(this.weights[j])) {
                  Config.warn(messages[5] + this.weights[j]);
                  return false;
               }

               sum += this.weights[j];
               this.sumWeights[j] = sum;
            }

            this.sumAllWeights = sum;
            // A zero or negative total, as with all weights 0, is replaced by intConsts[0], which
            // is 1, so the modulus in getTextureLocation is never zero.
            if(isNonPositive(this.sumAllWeights)) {
               Config.warn(messages[6] + sum);
               this.sumAllWeights = intConsts[0];
            }
         }

         return true;
      }
   }

   public jy getTextureLocation(jy location, int randomId) {
      int index = intConsts[1];
      if(isNull(this.weights)) {
         // Without weights, IDs cycle through the locations: with 3 locations, randomId 7 gives
         // index 1.
         index = randomId % this.resourceLocations.length;
      } else {
         int remainder = randomId % this.sumAllWeights;

         // Takes the first running total above the remainder. With sumWeights {2, 5, 10}, randomId
         // 23 gives remainder 3, skips 2 and stops at 5, so index 1; remainders 0 to 1 map to
         // index 0 and 5 to 9 to index 2. If no total exceeds the remainder, index stays 0.
         for(int j = intConsts[1]; isLess(j, this.sumWeights.length); ++j) {
            if(isGreater(this.sumWeights[j], remainder)) {
               index = j;
               break;
            }
         }
      }

      return this.resourceLocations[index];
   }

	private static boolean isNull(Object o) {
		return o == null;
	}
	
	private static boolean isNotNull(Object o) {
		return o != null;
	}
	
	private static boolean isLess(int a, int b) {
		return a < b;
	}
	
	private static boolean isLessOrEqual(int a, int b) {
		return a <= b;
	}
	
	private static boolean isGreater(int a, int b) {
		return a > b;
	}
	
	private static boolean isNonPositive(int a) {
		return a <= 0;
	}
	
	private static boolean isNegative(int a) {
		return a < 0;
	}
	
	private static boolean isZero(int a) {
		return a == 0;
	}

	private static void initConstants() {
		intConsts = new int[14];
		// Entries 0 and 8 evaluate to 1 and 8. Entry 13 parses as (28 + 13 + 70 + 54) ^ (160 + 21
		// - 36 + 23), which is 165 ^ 168, or 13.
		intConsts[0] = 91 ^ 90;
		intConsts[1] = 0;
		intConsts[2] = 2;
		intConsts[3] = 3;
		intConsts[4] = 4;
		intConsts[5] = 5;
		intConsts[6] = 6;
		intConsts[7] = 7;
		intConsts[8] = 132 ^ 140;
		intConsts[9] = 9;
		intConsts[10] = 10;
		intConsts[11] = 11;
		intConsts[12] = 12;
		intConsts[13] = 28 + 13 - -70 + 54 ^ 160 + 21 - 36 + 23;
	}

	/**
	 * The key is the 16-byte MD5 digest of the key string, and the input is Base64 text. Any
	 * failure prints the stack trace and returns null, leaving that messages entry null.
	 */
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

	private static String decryptDes(String encrypted, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			// A DES key takes 8 bytes, so the 16-byte MD5 digest is cut to its first intConsts[8],
			// which is 8, bytes.
			byte[] keyBytes = Arrays.copyOf(digest, intConsts[8]);
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptXor(String encrypted, String key) {
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConsts[1];
		char[] chars = encrypted.toCharArray();
		int length = chars.length;

		for(int i = intConsts[1]; isLess(i, length); ++i) {
			char c = chars[i];
			// The key repeats cyclically: with a 3-character key, character 4 is XORed with key
			// character 1.
			result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(result);
	}

	private static void initMessages() {
		messages = new String[intConsts[7]];
		// If no parts were read, every message stays null.
		if (encryptedParts == null) return;
		// Each message k is decrypted from part 2k, using part 2k+1 as its key, giving seven
		// messages from fourteen parts; the parts are discarded afterwards.
		messages[intConsts[1]] = decryptBlowfish(encryptedParts[intConsts[1]], encryptedParts[intConsts[0]]);
		messages[intConsts[0]] = decryptDes(encryptedParts[intConsts[2]], encryptedParts[intConsts[3]]);
		messages[intConsts[2]] = decryptXor(encryptedParts[intConsts[4]], encryptedParts[intConsts[5]]);
		messages[intConsts[3]] = decryptXor(encryptedParts[intConsts[6]], encryptedParts[intConsts[7]]);
		messages[intConsts[4]] = decryptBlowfish(encryptedParts[intConsts[8]], encryptedParts[intConsts[9]]);
		messages[intConsts[5]] = decryptDes(encryptedParts[intConsts[10]], encryptedParts[intConsts[11]]);
		messages[intConsts[6]] = decryptDes(encryptedParts[intConsts[12]], encryptedParts[intConsts[13]]);
		encryptedParts = null;
	}

	private static String[] encryptedParts;

	// the encrypted string table is embedded in this class's source file name
	private static void initEncryptedParts() {
		// Frame 0 is this method's own frame, so its file name is the one recorded for this class.
		String fileName = new Exception().getStackTrace()[intConsts[1]].getFileName();
		// A file name that is a plain identifier ending in .java carries no table, so
		// encryptedParts stays null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		// The table lies between the first ä and the last ü, and its parts are separated by ö.
		encryptedParts = fileName.substring(fileName.indexOf("ä") + intConsts[0], fileName.lastIndexOf("ü")).split("ö");
	}
}
