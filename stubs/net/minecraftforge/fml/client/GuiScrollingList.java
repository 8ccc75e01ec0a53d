// Stand-in for Forge's scrolling list widget: it keeps its bounds and, on drawScreen, draws its
// background and each visible slot through the subclass. Not Forge's code.
package net.minecraftforge.fml.client;

import unnamed.Minecraft;
import unnamed.Tessellator;
import unnamed.bfx;

/**
 * Keeps its bounds and draws the background, then slots from top plus 4 down until one would pass
 * bottom; unlike Forge, it never scrolls and ignores the mouse.
 */
public abstract class GuiScrollingList {
    public Minecraft client;
    public int listWidth;
    public int listHeight;
    public int screenWidth;
    public int screenHeight;
    public int top;
    public int bottom;
    public int right;
    public int left;
    public int slotHeight;

    public GuiScrollingList(Minecraft client, int width, int height, int top, int bottom, int left, int entryHeight,
            int screenWidth, int screenHeight) {
        this.client = client;
        this.listWidth = width;
        this.listHeight = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = entryHeight;
        this.left = left;
        this.right = width + left;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    protected abstract int getSize();

    protected abstract void elementClicked(int index, boolean doubleClick);

    protected abstract boolean isSelected(int index);

    protected abstract void drawBackground();

    protected abstract void drawSlot(int slotIdx, int entryRight, int slotTop, int slotBuffer, bfx tess);

    protected int getContentHeight() {
        return getSize() * slotHeight;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawBackground();
        for (int i = 0; i < getSize(); i++) {
            int slotTop = top + 4 + i * slotHeight;
            if (slotTop + slotHeight > bottom) {
                break;
            }
            drawSlot(i, right - 6, slotTop, slotHeight - 4, Tessellator.a());
        }
    }
}
