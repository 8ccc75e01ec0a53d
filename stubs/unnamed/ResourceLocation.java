// Stand-in for the game's resource location (plain name of jy); not the game's code.
package unnamed;

public class ResourceLocation extends jy {
    public ResourceLocation(String path) {
        super(path);
    }
}
