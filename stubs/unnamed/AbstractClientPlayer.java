// Stand-in for the game's client-side player (short name bet), with the cape location the client
// sets on it. Not the game's code.
package unnamed;

public class AbstractClientPlayer extends wn {
    private ResourceLocation capeLocation;

    public AbstractClientPlayer(String name) {
        super(name);
    }

    public String getNameClear() {
        return name;
    }

    public void setLocationOfCape(ResourceLocation location) {
        this.capeLocation = location;
    }

    public ResourceLocation getLocationCape() {
        return capeLocation;
    }
}
