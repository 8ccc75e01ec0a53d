/*
 * Toggles modules when their bound key is pressed: the constructor registers the instance with
 * EventSystem, which then delivers key events to onKey.
 */
package net.fenvavex.util;

import net.fenvavex.Falcun;
import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.EventSystem;
import net.fenvavex.event.TEvent;
import net.fenvavex.event.events.EventKey;
import net.fenvavex.module.Mod;

public class Keybind {
	public Keybind() {
		EventSystem.register(this);
	}
	
	private static boolean isEqual(int value1, int value2) {
		return value1 == value2;
	}
	
	private static boolean isNonZero(int value) {
		return value != 0;
	}
	
	private static boolean isZero(int value) {
		return value == 0;
	}
	
	@TEvent(id=EnumEvent.Key)
	public void onKey(EventKey event) {
		for(Mod mod : Falcun.get.MM.Contents()) {
			// Key 0 ends the whole loop, so no module toggles for it.
			if(isZero(event.getKey()))
				return;
			// Every module whose keybind matches toggles, so modules sharing a key all flip
			// together.
			if(isEqual(event.getKey(), mod.keybind)) {
				mod.Toggle();
			}
		}
	}
}
