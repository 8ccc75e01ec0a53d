/*
 * Checks that the config GUI factory points at the mod's config screen, and checks the material
 * location screen. A block list entry with a total and two recorded positions gives a two-row slot
 * list, and drawing the screen draws one item per position.
 */
package com.github.galroren.schematica.client.gui.control;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.github.galroren.schematica.client.gui.config.GuiFactory;
import com.github.galroren.schematica.client.util.BlockList;
import com.github.galroren.schematica.handler.ConfigurationHandler;

import unnamed.TestGame;
import unnamed.ave;
import unnamed.cj;
import unnamed.zw;
import unnamed.zx;

/** The schematic tool's config screen factory and its material location list. */
class MaterialLocationTest {

    @Test
    void theFactoryMakesTheConfigScreen() {
        GuiFactory factory = new GuiFactory();
        assertEquals(GuiFactory.GuiModConfig.class, factory.mainConfigGuiClass());
        assertNull(factory.runtimeGuiCategories());
        GuiFactory.GuiModConfig screen = new GuiFactory.GuiModConfig(null);
        assertSame(ConfigurationHandler.configuration, screen.configuration);
    }

    @Test
    void theListDrawsEachPlaceOfTheMaterial() {
        ave game = TestGame.run(1);
        BlockList list = new BlockList();
        BlockList.WrappedItemStack stone = new BlockList.WrappedItemStack(new zx(new zw(), 1, 0), "Stone");
        stone.total = 133;
        stone.positions.add(new cj(1, 2, 3));
        stone.positions.add(new cj(4, 5, 6));
        list.add(stone);
        // 133 items are counted in stacks of 64, since 133 = 2 × 64 + 5, which gives the formatted
        // amount.
        assertEquals("2x64+5", stone.getFormattedAmount());
        GuiMaterialLocation screen = new GuiMaterialLocation(list, 0);
        game.displayGuiScreen(screen);
        assertEquals(2, screen.slot.b());
        assertTrue(screen.slot.a(0) && !screen.slot.a(1));
        // The draw counter is read before drawing, so the assertion counts only what this single
        // drawScreen call adds: two items for the two positions.
        int drawn = game.R.drawn;
        screen.drawScreen(0, 0, 0);
        assertEquals(drawn + 2, game.R.drawn, "each place of the material is drawn with its item");
        game.displayGuiScreen(null);
    }
}
