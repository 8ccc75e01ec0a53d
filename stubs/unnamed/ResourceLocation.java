// Stand-in for the game's resource location (short name jy): a domain and a path in the game's
// resources. Not the game's code.
package unnamed;

public class ResourceLocation {
    private final String domain, path;

    public ResourceLocation(String location) {
        int colon = location == null ? -1 : location.indexOf(':');
        // The game's class lower-cases the domain and reads an empty one as minecraft; this stub
        // keeps it as written.
        this.domain = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.path = colon < 0 ? location : location.substring(colon + 1);
    }

    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    public String a() {
        return path;
    }

    public String getPath() {
        return path;
    }

    public String getResourcePath() {
        return path;
    }

    public String getResourceDomain() {
        return domain;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && String.valueOf(path).equals(String.valueOf(((ResourceLocation) o).path))
                && domain.equals(((ResourceLocation) o).domain);
    }

    @Override
    public int hashCode() {
        return 31 * domain.hashCode() + String.valueOf(path).hashCode();
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
