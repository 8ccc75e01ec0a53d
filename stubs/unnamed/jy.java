// Stand-in for the game's resource location (short name of ResourceLocation); not the game's code.
package unnamed;

public class jy extends ResourceLocation {
    public jy(String location) {
        super(location);
    }

    public jy(String domain, String path) {
        super(domain, path);
    }
}
