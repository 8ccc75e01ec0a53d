/*
 * An empty Mod subclass named ToggleSneak by its TMod annotation.
 */
package net.fenvavex.module.mods;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TMod;

@TMod(name = "ToggleSneak")
public class ToggleSneak extends Mod {
}
