/*
 * Holds a block list and a chosen index. b() builds a GuiMaterialLocationSlot from them, and a()
 * passes the mouse position and partial ticks on to that slot, so slot is null until b() has run.
 */
package com.github.galroren.schematica.client.gui.control;

import com.github.galroren.schematica.client.util.BlockList;

import unnamed.GuiScreen;

/**
 * The screen that lists where one material of a schematic goes.
 */
public class GuiMaterialLocation extends GuiScreen {
    public final BlockList blockList;
    private final int selectedIndex;
    GuiMaterialLocationSlot slot;

    public GuiMaterialLocation(BlockList blockList, int selectedIndex) {
        this.blockList = blockList;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void b() {
        this.slot = new GuiMaterialLocationSlot(this, selectedIndex);
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        slot.a(mouseX, mouseY, partialTicks);
    }
}
