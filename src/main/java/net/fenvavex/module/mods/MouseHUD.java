/*
 * An empty Mod subclass named MouseHUD by its TMod annotation.
 */
package net.fenvavex.module.mods;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TMod;

@TMod(name = "MouseHUD")
public class MouseHUD extends Mod {
}
