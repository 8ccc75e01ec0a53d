/*
 * Registers a Portal Fix module in the OTHER category whose enable and disable only call the base
 * class.
 */
package net.fenvavex.module.mods;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;

@TMod(name = "Portal Fix", cat = TCat.OTHER)
public class PortalFix extends Mod {
	@Override
	public void Disable() {
		super.Disable();
	}

	@Override
	public void Enable() {
		super.Enable();
	}
}
