/*
 * While enabled, ave.A().t.aJ is overridden with 1000. Enable stores the current value first and
 * Disable writes it back, so the original value returns only if Enable ran before Disable.
 */
package net.fenvavex.module.mods;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;

import unnamed.ave;

@TMod(name = "Gamma", cat = TCat.RENDER)
public class Gamma extends Mod {
	private float savedBrightness = 0.0F;

	@Override
	public void Enable() {
		super.Enable();

		this.savedBrightness = ave.A().t.aJ;
		ave.A().t.aJ = 1000.0F;
	}

	@Override
	public void Disable() {
		super.Disable();
	
		ave.A().t.aJ = this.savedBrightness;
	}
}
