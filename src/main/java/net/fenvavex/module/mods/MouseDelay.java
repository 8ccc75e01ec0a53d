/*
 * Enabling and disabling both call Minecraft.A().g.a() before passing to Mod, so every toggle runs
 * it. Its TickLiving handler is empty.
 */
package net.fenvavex.module.mods;

import org.lwjgl.input.Keyboard;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.TEvent;
import net.fenvavex.event.events.EventEmpty;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;

import unnamed.Minecraft;

/**
 * KEY_NONE gives the module no default key, so it is toggled only through other means, such as the
 * settings.
 */
@TMod(
		name="Mouse Delay Fix",
		keybind=Keyboard.KEY_NONE,
		cat=TCat.OTHER
)
public class MouseDelay extends Mod {
	
	@Override
	public void Disable() {
		Minecraft.A().g.a();
		super.Disable();
	}
	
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
}
