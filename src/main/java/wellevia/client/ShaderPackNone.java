/*
 * Empty shader pack: it has no resources and no directories, has nothing to close, and takes its
 * name from Shaders.packNameNone.
 */
package wellevia.client;

import java.io.InputStream;

public class ShaderPackNone implements IShaderPack {
   private static int[] intConstants;

   @Override
   public void close() {
   }

   @Override
   public boolean hasDirectory(String relativePath) {
      return intConstants[0] != 0;
   }

   @Override
   public String getName() {
      return Shaders.packNameNone;
   }

   @Override
   public InputStream getResourceAsStream(String resourcePath) {
      return null;
   }

   private static void initIntConstants() {
      intConstants = new int[1];
      // 0x77 ^ 0x45 and 0x4c ^ 0x7e are both 0x32, so masking with the complement gives 0 and
      // hasDirectory returns false.
      intConstants[0] = (0x77 ^ 0x45) & ~(0x4c ^ 0x7e);
   }

   static {
      initIntConstants();
   }
}
