package mapwriter;

import mapwriter.fac.FactionInput;
import mapwriter.map.MiniMap;
import unnamed.Minecraft;

/**
 * The map's state: ready once the player is in a world, with its minimap and the faction input.
 */
public class Mw {
    private static final Mw instance = new Mw();

    public boolean ready;
    public MiniMap miniMap;
    public final FactionInput facInput = new FactionInput();

    public static Mw getInstance() {
        Minecraft mc = Minecraft.getMinecraft();
        instance.ready = mc != null && mc.theWorld != null && mc.thePlayer != null;
        if (instance.ready && instance.miniMap == null) {
            instance.miniMap = new MiniMap();
        }
        return instance;
    }
}
