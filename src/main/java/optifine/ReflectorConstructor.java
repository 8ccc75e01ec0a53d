/*
 * Looks up, once, a declared constructor of the class a ReflectorClass resolves to, matching a
 * list of parameter types, and makes it accessible. The Java constructor runs this lookup at once.
 * A checked flag then caches the result, including a missing class or no match, so
 * getTargetConstructor and exists reuse it. deactivate forces a lasting null result. The two
 * debug-message pieces are decrypted at class load from parts of this class's source file name,
 * after constants and before use.
 */
package optifine;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ReflectorConstructor {
   private ReflectorClass reflectorClass = null;
   private Class[] parameterTypes = null;
   /**
    * True once a lookup was tried or deactivate ran; from then on targetConstructor is returned as
    * is.
    */
   private boolean checked;
   private Constructor targetConstructor;
   private static int[] constants;
   private static String[] strings;
   private static String[] fileNameParts;

   static {
      initConstants();
      initFileNameParts();
      initStrings();
   }

   private static void initConstants() {
      constants = new int[]{0, 1, 2, 3, 8};
   }

   public ReflectorConstructor(ReflectorClass reflectorClass, Class[] parameterTypes) {
      this.checked = constants[0] != 0;
      this.targetConstructor = null;
      this.reflectorClass = reflectorClass;
      this.parameterTypes = parameterTypes;
      this.getTargetConstructor();
   }

   private static Constructor findConstructor(Class cls, Class[] paramTypes) {
      // Returns the first constructor, in getDeclaredConstructors order, whose parameter types
      // satisfy Reflector.matchesTypes; null when none match or the class declares none.
      Constructor[] cs = cls.getDeclaredConstructors();
      int i = constants[0];

      while(isLess(i, cs.length)) {
         Constructor c = cs[i];
         Class[] types = c.getParameterTypes();
         if (isNonZero(Reflector.matchesTypes(paramTypes, types) ? 1 : 0)) {
            return c;
         }

         ++i;
      }

      return null;
   }

   // The encrypted strings and their keys are stored in the source file name.
   private static void initFileNameParts() {
      StackTraceElement[] stackTrace = (new Exception()).getStackTrace();
      // Frame 0 is this method's own frame, so this is the file name recorded for this class.
      String fileNameJava = stackTrace[constants[0]].getFileName();
      if (fileNameJava.matches("[\\w$]+\\.java")) return;
      fileNameParts = fileNameJava.substring(fileNameJava.indexOf("\u00e4") + constants[1], fileNameJava.lastIndexOf("\u00fc")).split("\u00f6");
   }

   private static String decryptDes(String text, String key) {
      try {
         // The 16-byte MD5 digest is cut to constants[4] = 8 bytes for a DES key; mode
         // constants[2] = 2 is Cipher.DECRYPT_MODE. Failures print the trace and return null.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public void deactivate() {
      // Marking the lookup done with no constructor makes getTargetConstructor and exists report
      // absence from now on, with no new lookup.
      this.checked = constants[1] != 0;
      this.targetConstructor = null;
   }

   public Constructor getTargetConstructor() {
      if (isNonZero(this.checked ? 1 : 0)) {
         return this.targetConstructor;
      } else {
         // Set before the lookup, so a null class, no match or an exception is cached and never
         // retried.
         this.checked = constants[1] != 0;
         Class cls = this.reflectorClass.getTargetClass();
         if (isNull(cls)) {
            return null;
         } else {
            try {
               this.targetConstructor = findConstructor(cls, this.parameterTypes);
               if (isNull(this.targetConstructor)) {
                  // Logs the class name and the requested parameter types when nothing matched.
                  Config.dbg(strings[constants[0]] + cls.getName() + strings[constants[1]] + Config.arrayToString((Object[])this.parameterTypes));
               }

               if (isNotNull(this.targetConstructor)) {
                  // Allows private and package-private constructors to be used through reflection.
                  this.targetConstructor.setAccessible(constants[1] != 0);
               }

               return this.targetConstructor;
            } catch (Throwable e) {
               e.printStackTrace();
               // If setAccessible threw, a constructor already found is still cached and returned.
               return this.targetConstructor;
            }
         }
      }
   }

   private static boolean isNull(Object paramsObj) {
      return paramsObj == null;
   }

   private static void initStrings() {
      strings = new String[constants[2]];
      if (fileNameParts == null) return;
      // Pieces 0/1 are DES text and key, 2/3 Blowfish; the parts are dropped afterwards.
      strings[constants[0]] = decryptDes(fileNameParts[constants[0]], fileNameParts[constants[1]]);
      strings[constants[1]] = decryptBlowfish(fileNameParts[constants[2]], fileNameParts[constants[3]]);
      fileNameParts = null;
   }

   private static String decryptBlowfish(String text, String key) {
      try {
         // Blowfish takes the full 16-byte MD5 digest of the key.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   public boolean exists() {
      if (isNonZero(this.checked ? 1 : 0)) {
         return isNotNull(this.targetConstructor) ? constants[1] != 0 : constants[0] != 0;
      } else {
         // Runs the lookup only if it has not been tried yet.
         return isNotNull(this.getTargetConstructor()) ? constants[1] != 0 : constants[0] != 0;
      }
   }

   private static boolean isNotNull(Object paramObject) {
      return paramObject != null;
   }

   private static boolean isLess(int a, int b) {
      return a < b;
   }
}
