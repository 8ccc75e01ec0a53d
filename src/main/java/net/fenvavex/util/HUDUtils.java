package net.fenvavex.util;

import org.lwjgl.opengl.GL11;

/**
 * Drawing helpers for the HUD modules.
 */
public class HUDUtils {
    /**
     * Draws a part of the bound 256-by-256 texture: the width-by-height square at (u, v) of it, at
     * (x, y) on screen.
     */
    public static void drawTexturedModalRect(int x, int y, int u, int v, int width, int height, float zLevel) {
        float f = 1 / 256f;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u * f, (v + height) * f);
        GL11.glVertex3f(x, y + height, zLevel);
        GL11.glTexCoord2f((u + width) * f, (v + height) * f);
        GL11.glVertex3f(x + width, y + height, zLevel);
        GL11.glTexCoord2f((u + width) * f, v * f);
        GL11.glVertex3f(x + width, y, zLevel);
        GL11.glTexCoord2f(u * f, v * f);
        GL11.glVertex3f(x, y, zLevel);
        GL11.glEnd();
    }
}
