/*
 * Enabling and disabling both make the call Minecraft.A().g.a() before delegating to Mod, so it
 * runs on every toggle.
 */
package net.fenvavex.module.mods;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.TEvent;
import net.fenvavex.event.events.EventEmpty;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;

import unnamed.Minecraft;

@TMod(
		name="Message Record",
		cat=TCat.FACTIONS
)
public class MessageRecorder extends Mod {
	
	/**
	 * Subscribed to TickLiving, but the body is empty, so ticks do nothing here.
	 */
	@TEvent(
			id=EnumEvent.TickLiving
	)
	private void onTick(EventEmpty event) {
    }
	
	@Override
	public void Enable() {
		Minecraft.A().g.a();
		super.Enable();
	}
	
	@Override
	public void Disable() {
		Minecraft.A().g.a();
		super.Disable();
	}
}
