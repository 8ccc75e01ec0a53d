package wellevia.client;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Texture helpers of the shaders: pixel arrays and their upload into a texture's GL texture.
 */
public class ShadersTex {
    /**
     * An image of the given number of pixels, each the given colour.
     */
    public static int[] createAIntImage(int size, int color) {
        int[] image = new int[size];
        java.util.Arrays.fill(image, color);
        return image;
    }

    /**
     * Uploads the image, width by height ARGB pixels, into the base texture of the ids.
     */
    public static void setupTexture(MultiTexID ids, int[] image, int width, int height, boolean blur, boolean clamp) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, ids.base);
        int filter = blur ? GL11.GL_LINEAR : GL11.GL_NEAREST;
        int wrap = clamp ? GL12.GL_CLAMP_TO_EDGE : GL11.GL_REPEAT;
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
        IntBuffer pixels = BufferUtils.createIntBuffer(width * height);
        pixels.put(image, 0, width * height).flip();
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
    }
}
