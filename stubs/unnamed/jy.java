// Stand-in for the game's resource location (short name of ResourceLocation): a path in the
// game's resources. Not the game's code.
package unnamed;

public class jy {
    private final String path;

    public jy(String path) {
        this.path = path;
    }

    public String a() {
        return path;
    }

    @Override
    public String toString() {
        return "minecraft:" + path;
    }
}
