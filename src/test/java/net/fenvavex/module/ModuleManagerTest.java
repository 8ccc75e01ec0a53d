/*
 * Runs the game until the mod has loaded, then checks the module registry in Falcun.MM. It checks
 * the number of modules, the first module's name, keybind and category, and lookup by class. It
 * also checks lookup by display name in any letter case, a null result for an unknown name, and
 * that every module's valuesList is empty.
 */
package net.fenvavex.module;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.fenvavex.Falcun;
import net.fenvavex.module.mods.Gui;
import net.fenvavex.module.mods.InventoryAllignment;
import net.fenvavex.module.mods.PotionStatus;
import unnamed.TestGame;

/** The game loads the mod, whose module manager registers the 41 modules. */
class ModuleManagerTest {

    @Test
    void registersTheModulesWithTheirNamesAndCategories() {
        TestGame.run(2);
        List<Mod> mods = Falcun.MM.Contents();
        assertEquals(41, mods.size());
        assertEquals("Gui", mods.get(0).name);
        assertEquals(54, mods.get(0).keybind);
        assertEquals(TCat.MODS, mods.get(0).cat);
        assertSame(mods.get(0), Falcun.MM.get(Gui.class));
        assertSame(Falcun.MM.get(PotionStatus.class), Falcun.MM.getname("potionstatus"), "names match in any case");
        assertEquals(TCat.OTHER, Falcun.MM.getname("Inventory Shift").cat);
        // A display name need not follow the class name: the InventoryAllignment module is found
        // as Inventory Shift and sits in TCat.OTHER.
        assertSame(Falcun.MM.get(InventoryAllignment.class), Falcun.MM.getname("Inventory Shift"));
        assertNull(Falcun.MM.getname("No Such Module"));
        assertTrue(Arrays.asList(TCat.values()).containsAll(Arrays.asList(TCat.MODS, TCat.RENDER, TCat.FACTIONS, TCat.OTHER)));
        assertTrue(mods.stream().allMatch(m -> m.valuesList.isEmpty()), "the value types are matched by hidden names, so no value is found");
    }
}
