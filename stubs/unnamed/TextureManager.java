// Stand-in for the game's texture manager. Textures are the game renderer's, which is not rebuilt
// here, so binding one changes nothing; it remembers the last location bound. Not the game's code.
package unnamed;

public class TextureManager {
    public ResourceLocation bound;

    public void a(ResourceLocation location) {
        bindTexture(location);
    }

    public void bindTexture(ResourceLocation location) {
        bound = location;
    }
}
