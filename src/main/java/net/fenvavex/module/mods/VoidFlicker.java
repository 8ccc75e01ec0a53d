/*
 * Registers an OTHER-category module whose enable and disable only pass through to Mod.
 */
package net.fenvavex.module.mods;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;

@TMod(name = "Void Flicker Fix", cat = TCat.OTHER)
public class VoidFlicker extends Mod {

	@Override
	public void Enable() {
		super.Enable();
	}

	@Override
	public void Disable() {
		super.Disable();
	}

}
