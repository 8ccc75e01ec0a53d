/*
 * Shader pack that reads resources from the classpath relative to this class, takes its name from
 * Shaders.packNameDefault, and reports no directories.
 */
package wellevia.client;

import java.io.InputStream;

public class ShaderPackDefault implements IShaderPack {
   private static int[] intConstants;

   @Override
   public InputStream getResourceAsStream(String resourcePath) {
      return ShaderPackDefault.class.getResourceAsStream(resourcePath);
   }

   private static void initIntConstants() {
      intConstants = new int[1];
      // The right operand is the bitwise complement of the left (0x5e), so the result is 0 and
      // hasDirectory always returns false.
      intConstants[0] = (0x5f ^ 0x43 ^ (4 ^ 0x46)) & (219 + 5 - 210 + 217 ^ 178 + 4 - 154 + 157 ^ -" ".length());
   }

   @Override
   public void close() {
   }

   @Override
   public String getName() {
      return Shaders.packNameDefault;
   }

   @Override
   public boolean hasDirectory(String relativePath) {
      return intConstants[0] != 0;
   }

   static {
      initIntConstants();
   }
}
