// Stand-in for the game's session: the signed-in player's name. Not the game's code.
package unnamed;

public class Session {
    private final String username;

    public Session(String username) {
        this.username = username;
    }

    public String c() {
        return username;
    }
}
