/*
 * Shows an editing screen for HUD elements: each frame it draws two lines that cross at the screen
 * centre, then has every HUD from Falcun.get.hudManager draw itself. Press, drag and release
 * events go to each HUD in list order, with the raw mouse coordinates and no hit test or selection
 * kept here. startX and startY are both set to constants[0] in the constructor and handed to every
 * draw call.
 */
package net.fenvavex.gui.drag;

import java.util.Iterator;

import net.fenvavex.Falcun;
import net.fenvavex.util.RenderUtil;

import unnamed.ave;
import unnamed.avr;
import unnamed.axu;

public class GuiHudEditor extends axu {

    int startX;
    int startY;
    /**
     * Filled by the static block before the constructor reads constants[0].
     */
    private static int[] constants;

    static {
        initIntConstants();
    }

    public GuiHudEditor() {
        this.startX = GuiHudEditor.constants[0];
        this.startY = GuiHudEditor.constants[0];
    }

    @Override
    public void a(final int mouseX, final int mouseY, final float partialTicks) {
        final avr screenLayout = new avr(ave.A());
        // The centre is each of the two avr sizes divided by constants[1].
        final int centerX = screenLayout.a() / GuiHudEditor.constants[1];
        final int centerY = screenLayout.b() / GuiHudEditor.constants[1];
        // Crosshair lines through the screen centre
        RenderUtil.drawRect(centerX, 0.0f, centerX + GuiHudEditor.constants[0], ave.A().e, GuiHudEditor.constants[2]);
        RenderUtil.drawRect(0.0f, centerY, ave.A().d, centerY + GuiHudEditor.constants[0], GuiHudEditor.constants[2]);
        // A fresh iterator each frame, so HUDs added to or removed from the manager show up on the
        // next frame.
        final Iterator<HUD> iterator = Falcun.get.hudManager.Contents().iterator();
        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            // Every HUD gets the same start position along with the current mouse position.
            iterator.next().draw(this.startX, this.startY, mouseX, mouseY);
        }
    }

    protected void a(final int mouseX, final int mouseY, final int clickedMouseButton, final long timeSinceLastClick) {
        final Iterator<HUD> iterator = Falcun.get.hudManager.Contents().iterator();
        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            // Drag moves go to every HUD, not only the one that was pressed.
            iterator.next().mouseClickMove(mouseX, mouseY);
        }
    }

    @Override
    protected void a(final int mouseX, final int mouseY, final int mouseButton) {
        final Iterator<HUD> iterator = Falcun.get.hudManager.Contents().iterator();
        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            iterator.next().mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void b(final int mouseX, final int mouseY, final int state) {
        final Iterator<HUD> iterator = Falcun.get.hudManager.Contents().iterator();
        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            iterator.next().mouseReleased(mouseX, mouseY, state);
        }
    }

    private static void initIntConstants() {
        (constants = new int[3])[0] = " ".length();
        GuiHudEditor.constants[1] = "  ".length();
        // The colour passed to drawRect for both centre lines.
        GuiHudEditor.constants[2] = (~0 & 0x5FFFFFFF);
    }

    private static boolean isTrue(final int value) {
        return value != 0;
    }
}
