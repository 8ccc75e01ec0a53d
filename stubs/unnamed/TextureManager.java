// Stand-in for the game's texture manager. Textures are the game renderer's, which is not rebuilt
// here, so binding one changes nothing; it remembers the last location bound. Not the game's code.
package unnamed;

public class TextureManager {
    public jy bound;

    public void a(jy location) {
        bindTexture(location);
    }

    public void bindTexture(jy location) {
        bound = location;
    }
}
