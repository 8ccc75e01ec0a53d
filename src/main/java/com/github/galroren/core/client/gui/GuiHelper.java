package com.github.galroren.core.client.gui;

import unnamed.RenderItem;
import unnamed.zx;

/**
 * Drawing helpers of the tool's screens.
 */
public class GuiHelper {
    /**
     * An item in a slot frame at (x, y); the item itself is drawn by the game's item renderer.
     */
    public static void drawItemStackWithSlot(RenderItem renderItem, zx itemStack, int x, int y) {
        renderItem.renderItemIntoGUI(itemStack, x + 1, y + 1);
    }
}
