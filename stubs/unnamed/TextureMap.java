// Stand-in for the game's block texture atlas: a sprite for each name. Not the game's code.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TextureMap {
    private final Map<String, bmi> sprites = new HashMap<>();

    public bmi a(String name) {
        return sprites.computeIfAbsent(name, bmi::new);
    }
}
