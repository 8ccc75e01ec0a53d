// Stand-in for the game's texture manager. Textures are the game renderer's, which is not rebuilt
// here, so binding one changes nothing; it remembers the last location bound, and keeps the images
// loaded by location. Not the game's code.
package unnamed;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TextureManager {
    public ResourceLocation bound;
    public final Map<ResourceLocation, BufferedImage> loaded = new ConcurrentHashMap<>();

    public void a(ResourceLocation location) {
        bindTexture(location);
    }

    public void bindTexture(ResourceLocation location) {
        bound = location;
    }

    public void loadTexture(ResourceLocation location, BufferedImage image) {
        loaded.put(location, image);
    }
}
