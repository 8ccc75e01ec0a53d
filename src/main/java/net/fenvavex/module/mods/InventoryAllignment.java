/*
 * An empty module whose only definition is its annotated name and category.
 */
package net.fenvavex.module.mods;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;

@TMod(
		name="Inventory Shift",
		cat=TCat.OTHER
)
public class InventoryAllignment extends Mod {
}
