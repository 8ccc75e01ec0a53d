// Stand-in for Forge's GUI helpers. Drawing tooltip text is the game renderer's work, which is not
// rebuilt here, so this draws nothing. Not Forge's code.
package net.minecraftforge.fml.client.config;

import java.util.List;

import unnamed.FontRenderer;

public class GuiUtils {
    public static void drawHoveringText(List<String> textLines, int mouseX, int mouseY, int screenWidth, int screenHeight,
            int maxTextWidth, FontRenderer font) {
    }
}
