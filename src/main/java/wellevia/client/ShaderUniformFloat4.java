/*
 * Uploads a four-float uniform while skipping calls that would resend the values the program
 * already holds. setValue compares each new component with the cached copy. Only when the location
 * is valid and at least one component differs does it call glUniform4fARB, check for a GL error
 * under the uniform's name and store the four values. When the base class rebinds to another
 * program, onProgramChanged resets the cache to zeros.
 */
package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniformFloat4 extends ShaderUniformBase
{
    private float[] values;
    private static int[] slotIndices;
    
    public void setValue(final float n, final float n2, final float n3, final float n4) {
        // compare returns -1 when either side is NaN, because both tests fail, so a NaN component
        // always counts as changed and is sent on every call.
        if (isNonNegative2(this.getLocation()) && (!isZero(compare(this.values[ShaderUniformFloat4.slotIndices[1]], n)) || !isZero(compare(this.values[ShaderUniformFloat4.slotIndices[2]], n2)) || !isZero(compare(this.values[ShaderUniformFloat4.slotIndices[3]], n3)) || isNonZero(compare(this.values[ShaderUniformFloat4.slotIndices[4]], n4)))) {
            ARBShaderObjects.glUniform4fARB(this.getLocation(), n, n2, n3, n4);
            Shaders.checkGLError(this.getName());
            this.values[ShaderUniformFloat4.slotIndices[1]] = n;
            this.values[ShaderUniformFloat4.slotIndices[2]] = n2;
            this.values[ShaderUniformFloat4.slotIndices[3]] = n3;
            this.values[ShaderUniformFloat4.slotIndices[4]] = n4;
        }
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonNegative2(final int n) {
        return n >= 0;
    }
    
    public ShaderUniformFloat4(final String s) {
        super(s);
        // The array length comes from slotIndices[0] and must cover the indices held in
        // slotIndices[1] through slotIndices[4].
        this.values = new float[ShaderUniformFloat4.slotIndices[0]];
    }
    
    @Override
    protected void onProgramChanged() {
        this.values[ShaderUniformFloat4.slotIndices[1]] = 0.0f;
        this.values[ShaderUniformFloat4.slotIndices[2]] = 0.0f;
        this.values[ShaderUniformFloat4.slotIndices[3]] = 0.0f;
        this.values[ShaderUniformFloat4.slotIndices[4]] = 0.0f;
    }
    
    public float[] getValues() {
        // Returns the cache array itself, so writes by the caller change what later setValue calls
        // compare against.
        return this.values;
    }
    
    /**
     * Returns 1, 0 or -1, taken from the lengths of one-character and empty strings; only 0 means
     * the two floats are equal.
     */
    private static int compare(final float n, final float n2) {
        int n3;
        if (n > n2) {
            n3 = " ".length();
            if (4 == 0) {
                throw null;
            }
        }
        else if (n == n2) {
            n3 = "".length();
            if (2 < -1) {
                throw null;
            }
        }
        else {
            n3 = -" ".length();
        }
        return n3;
    }
    
    private static void initSlotIndices() {
        (ShaderUniformFloat4.slotIndices = new int[5])[0] = (134 + 171 - 217 + 96 ^ 176 + 169 - 310 + 153);
        ShaderUniformFloat4.slotIndices[1] = ((0x16 ^ 0x5a) & ~(0x41 ^ 0xd));
        ShaderUniformFloat4.slotIndices[2] = " ".length();
        ShaderUniformFloat4.slotIndices[3] = "  ".length();
        ShaderUniformFloat4.slotIndices[4] = "   ".length();
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    static {
        initSlotIndices();
    }
}
