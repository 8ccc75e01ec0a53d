// Stand-in for the game's texture object: its GL texture id. Not the game's code.
package unnamed;

public interface TextureObject {
    int getTextureId();
}
