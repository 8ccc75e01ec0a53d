/*
 * Declares the four screenshot toggles, Link, Open, Delete and Copy, as static settings that all
 * start on at class load; enabling and disabling only defer to Mod.
 */
package net.fenvavex.module.mods;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;

@TMod(name = "SS Uploader", cat = TCat.OTHER)
public class ScreenshotUploader extends Mod {

	@TValue(name = "Link")
	public static boolean link;
	@TValue(name = "Open")
	public static boolean open;
	@TValue(name = "Delete")
	public static boolean delete;
	@TValue(name = "Copy")
	public static boolean copy;

	/**
	 * Index 0 is 1, the length of a one-space string, so each flag starts true.
	 */
	private static void initIntConstants() {
		intConstants = new int[1];
		intConstants[0] = " ".length();
	}

	private static int[] intConstants;

	static {
		initIntConstants();
		link = (intConstants[0] != 0);
		open = (intConstants[0] != 0);
		delete = (intConstants[0] != 0);
		copy = (intConstants[0] != 0);
	}

	@Override
	public void Enable() {
		super.Enable();
	}

	@Override
	public void Disable() {
		super.Disable();
	}
}
