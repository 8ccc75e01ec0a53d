// Stand-in for the game's settings (short name avh, also Registry): brightness, the hidden-HUD flag
// and the key bindings. Not the game's code.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GameSettings {
    public float aJ = 0.5f;
    public boolean aC;
    public boolean showDebugInfo;
    public final List<KeyBinding> keyBindings = new ArrayList<>();

    public void addKeyBinding(KeyBinding key) {
        keyBindings.add(key);
    }
}
