/*
 * Uploads a single-int uniform through glUniform1iARB and caches the last value sent, so repeated
 * equal calls do nothing. The cache starts at -1 and returns to -1 whenever the base class
 * switches programs, so the first setValue with any other value on the new program is sent.
 */
package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniformInt extends ShaderUniformBase
{
    private int value;
    private static int[] constants;
    
    public void setValue(final int n) {
        // A negative location means the uniform is absent from the current program, so nothing is
        // sent or cached.
        if (isNonNegative(this.getLocation()) && differs2(this.value, n)) {
            ARBShaderObjects.glUniform1iARB(this.getLocation(), n);
            Shaders.checkGLError(this.getName());
            this.value = n;
        }
    }
    
    @Override
    protected void onProgramChanged() {
        this.value = ShaderUniformInt.constants[0];
    }
    
    public ShaderUniformInt(final String s) {
        super(s);
        this.value = ShaderUniformInt.constants[0];
    }
    
    private static boolean differs2(final int n, final int n2) {
        return n != n2;
    }
    
    public int getValue() {
        return this.value;
    }
    
    private static void initConstants2() {
        (ShaderUniformInt.constants = new int[1])[0] = -" ".length();
    }
    
    static {
        initConstants2();
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
}
