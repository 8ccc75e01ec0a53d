/*
 * An empty Mod subclass named KeyStrokes by its TMod annotation.
 */
package net.fenvavex.module.mods;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TMod;

@TMod(name = "KeyStrokes")
public class KeyStrokes extends Mod {
}
