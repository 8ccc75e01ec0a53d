package net.fenvavex.gui.menu.elements.subelements;

import net.fenvavex.module.Mod;
import net.fenvavex.module.Value;

/**
 * An on-off row half as wide, so that two stand side by side.
 */
public class SEModHalfButton extends SEModButton {
    public SEModHalfButton(Mod mod, Value value) {
        super(mod, value);
        this.width = 75;
    }
}
