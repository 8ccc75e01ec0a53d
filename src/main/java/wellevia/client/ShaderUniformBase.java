/*
 * Tracks where a named uniform lives in an ARB shader program and tells subclasses when that
 * program changes. setProgram looks the location up by name only when given a different program
 * id. It then calls onProgramChanged so a subclass can drop the values it cached for the old
 * program. Subclasses read getLocation before each upload.
 */
package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public abstract class ShaderUniformBase
{
    private int program;
    private int location;
    private String name;
    private static int[] intConstants;
    
    
    
    public int getProgram() {
        return this.program;
    }
    
    public int getLocation() {
        return this.location;
    }
    
    public void setProgram(final int program) {
        if (differs(this.program, program)) {
            this.program = program;
            // A name that is not an active uniform in the program yields -1, which leaves
            // isDefined false and makes subclass setters skip their uploads.
            this.location = ARBShaderObjects.glGetUniformLocationARB(program, this.name);
            this.onProgramChanged();
        }
    }
    
    private static void initConstants() {
        (ShaderUniformBase.intConstants = new int[3])[0] = -" ".length();
        ShaderUniformBase.intConstants[1] = " ".length();
        ShaderUniformBase.intConstants[2] = (0xaa ^ 0xbe ^ (0x73 ^ 0x22)) & (0x6a ^ 0x79 ^ (0x61 ^ 0x37) ^ -" ".length());
    }
    
    private static boolean differs(final int n, final int n2) {
        return n != n2;
    }
    
    public boolean isDefined() {
        int n;
        if (isNonNegative(this.location)) {
            n = ShaderUniformBase.intConstants[1];
            if (4 <= 0) {
                throw null;
            }
        }
        else {
            n = ShaderUniformBase.intConstants[2];
        }
        // Only the low bit of the chosen constant decides the result, and intConstants[1] is 1, so
        // any location of zero or more gives true.
        return (n & " ".length()) != 0x0;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    protected abstract void onProgramChanged();
    
    public String getName() {
        return this.name;
    }
    
    public ShaderUniformBase(final String name) {
        // Both start at -1, so the first setProgram call with any other id triggers the location
        // lookup.
        this.program = ShaderUniformBase.intConstants[0];
        this.location = ShaderUniformBase.intConstants[0];
        this.name = name;
    }
    
    static {
        initConstants();
    }
}
