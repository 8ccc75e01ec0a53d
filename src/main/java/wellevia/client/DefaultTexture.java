/*
 * Builds a texture image through ShadersTex and uploads it under its own multi-texture id. The
 * constructor runs this load at once, so a new instance is ready with no resource manager.
 */
package wellevia.client;

import unnamed.AbstractTexture;
import unnamed.ResourceManager;

public class DefaultTexture extends AbstractTexture
{
    public void loadTexture(final ResourceManager resourceManager) {
        // intConstants[0] is 1 and intConstants[1] is -1; the same 1 is passed twice to
        // setupTexture.
        final int[] image = ShadersTex.createAIntImage(DefaultTexture.intConstants[0], DefaultTexture.intConstants[1]);
        // intConstants[2] is 3 & ~3, which is 0, so both boolean flags are false.
        ShadersTex.setupTexture(this.getMultiTexID(), image, DefaultTexture.intConstants[0], DefaultTexture.intConstants[0], DefaultTexture.intConstants[2] != 0, DefaultTexture.intConstants[2] != 0);
    }
    
    private static int[] intConstants;
    
    public DefaultTexture() {
        // Null is passed because loadTexture never reads its resourceManager argument.
        this.loadTexture(null);
    }
    
    private static void initIntConstants() {
        (DefaultTexture.intConstants = new int[3])[0] = " ".length();
        DefaultTexture.intConstants[1] = -" ".length();
        DefaultTexture.intConstants[2] = ("   ".length() & ~"   ".length());
    }
    
    static {
        initIntConstants();
    }
}
