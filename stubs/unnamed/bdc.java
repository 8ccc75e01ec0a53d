// Stand-in for the game's tab-list player info: the player's ping and skin. Not the game's code.
package unnamed;

public class bdc {
    private final int ping;
    private final jy skin;

    public bdc(int ping, jy skin) {
        this.ping = ping;
        this.skin = skin;
    }

    public int c() {
        return ping;
    }

    public jy g() {
        return skin;
    }
}
