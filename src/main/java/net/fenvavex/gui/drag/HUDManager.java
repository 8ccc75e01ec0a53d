/*
 * Holds the HUD boxes that HUD.draw scans for alignment guides. add ignores a HUD object that is
 * already present, and Contents returns the live list, so callers see later additions.
 */
package net.fenvavex.gui.drag;

import java.util.ArrayList;
import java.util.List;

public class HUDManager
{
    private ArrayList<HUD> hudList;
    
    public HUDManager() {
        this.hudList = new ArrayList<HUD>();
    }
    
    public void add(final HUD hud) {
        if (isFalse(this.hudList.contains(hud) ? 1 : 0)) {
            this.hudList.add(hud);
        }
    }
    
    public List<HUD> Contents() {
        return this.hudList;
    }
    
    private static boolean isFalse(final int value) {
        return value == 0;
    }
}
