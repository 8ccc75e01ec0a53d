// Stand-in for the game's texture base: a GL texture with its shader texture ids. Not the game's code.
package unnamed;

import org.lwjgl.opengl.GL11;

import wellevia.client.MultiTexID;

public abstract class AbstractTexture {
    private MultiTexID multiTex;

    public MultiTexID getMultiTexID() {
        if (multiTex == null) {
            multiTex = new MultiTexID(GL11.glGenTextures(), GL11.glGenTextures(), GL11.glGenTextures());
        }
        return multiTex;
    }

    public abstract void loadTexture(ResourceManager resourceManager);
}
