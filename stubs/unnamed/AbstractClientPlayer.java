// Stand-in for the game's client-side player (short name bet), with the cape location the client
// sets on it. Not the game's code.
package unnamed;

public class AbstractClientPlayer extends wn {
    private jy capeLocation;

    public AbstractClientPlayer(String name) {
        super(name);
    }

    public void setLocationOfCape(jy location) {
        this.capeLocation = location;
    }

    public jy getLocationCape() {
        return capeLocation;
    }
}
