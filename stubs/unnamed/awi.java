// Stand-in for the game's scrolling slot list: its place and size, and on drawing it draws its
// background and each slot that fits through the subclass. Not the game's code.
package unnamed;

public abstract class awi {
    protected final Minecraft a;
    protected int b, c, d, e, f;
    protected final int h;

    public awi(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        this.a = mc;
        this.b = width;
        this.c = height;
        this.d = top;
        this.e = bottom;
        this.h = slotHeight;
    }

    protected abstract int b();

    protected abstract void a(int slot, boolean doubleClick, int mouseX, int mouseY);

    protected abstract boolean a(int slot);

    protected abstract void a();

    protected abstract void a(int slot, int x, int y, int height, int mouseX, int mouseY);

    protected int d() {
        return b() * h;
    }

    public int c() {
        return 220;
    }

    protected void drawContainerBackground(bfx tessellator) {
    }

    public void a(int mouseX, int mouseY, float partialTicks) {
        a();
        drawContainerBackground(Tessellator.a());
        int x = b / 2 - c() / 2 + 2;
        for (int slot = 0; slot < b(); slot++) {
            int y = d + 4 + slot * h;
            if (y + h > e) {
                break;
            }
            a(slot, x, y, h - 4, mouseX, mouseY);
        }
    }
}
