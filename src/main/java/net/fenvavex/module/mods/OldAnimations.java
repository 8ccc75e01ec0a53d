/*
 * An empty Mod subclass named OldAnimations by its TMod annotation.
 */
package net.fenvavex.module.mods;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TMod;

@TMod(name = "OldAnimations")
public class OldAnimations extends Mod {
}
