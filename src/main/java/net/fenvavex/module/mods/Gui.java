/*
 * Holds the colour setting for the client menu and opens GuiFalcun whenever the module is enabled,
 * except on the first enable at startup. On each overlay render event it converts guiColor into GL
 * colour components. When guiColor is the (5,5,5) sentinel, it replaces them with a rainbow that
 * cycles over time. For the ALL element type it applies the result as the current GL colour.
 */
package net.fenvavex.module.mods;

import java.awt.Color;

import net.fenvavex.gui.menu.GuiFalcun;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@TMod(name = "Gui", cat = TCat.MODS, keybind = 54)
public class Gui extends Mod {
	@TValue(name="Gui Color")
	public static Color guiColor = Color.PINK;
    private boolean isUsingChroma = false;
	
	
	@SubscribeEvent
	public void RenderGameOverlayEvent(RenderGameOverlayEvent event) {
		if (this.guiColor.getBlue() == 5 && this.guiColor.getRed() == 5 && this.guiColor.getGreen() == 5) {
			this.isUsingChroma = true;
		} else {
			this.isUsingChroma = false;
		}
	    // Components are scaled from 0..255 to 0..1, the range glColor4f expects.
	    float guiRed = this.guiColor.getRed() / 255.0F; 
        float guiGreen = this.guiColor.getGreen() / 255.0F;
        float guiBlue = this.guiColor.getBlue() / 255.0F;
        float guiAlpha = this.guiColor.getAlpha() / 255.0F;
        if (this.isUsingChroma) 
        {
			// The hue completes one cycle every 20000 ms: 5000 ms into a cycle it is 0.25, at full
			// saturation and brightness.
			float second = System.currentTimeMillis() % 20000L / 20000.0F;
			int color = Color.HSBtoRGB(second, 1.0F, 1.0F);
			final float[] array = new float[3];
			final int n = color >> 16 & 255;
			final float n2 = color >> 8 & 255;
			final float n3 = color & 255;
			array[0] = n / 255.0F;
			array[1] = n2 / 255.0F;
			array[2] = n3 / 255.0F;
			// HSBtoRGB always sets the alpha byte to 255, so alpha is 1.0 in chroma mode.
			guiAlpha = (color >> 24 & 255) / 255.0F;
			guiRed = array[0];
			guiGreen = array[1];
			guiBlue = array[2];
		}
         if (event.type == RenderGameOverlayEvent.ElementType.ALL) {
         GL11.glPushMatrix();
	     GL11.glColor4f(guiRed, guiGreen, guiBlue, guiAlpha);
        GL11.glPopMatrix();
       } else {
       GL11.glColor4f(255.0F, 255.0F, 255.0F, 255.0F);
       }
	}
public static void update() {

}
	@Override
	public void Enable() {
	// The startup enable only clears the flag; every later enable opens GuiFalcun.
	if (this.enabledOnStartup) {
		this.enabledOnStartup = false;
	} else {
		this.mc.a(new GuiFalcun());
	}
	}

    static {
    guiColor = Color.PINK;
    }
}
