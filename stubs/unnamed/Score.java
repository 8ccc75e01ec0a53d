// Stand-in for the game's scoreboard score; not the game's code.
package unnamed;

public class Score {
    private final String player;
    private final int points;

    Score(String player, int points) {
        this.player = player;
        this.points = points;
    }

    public String e() {
        return player;
    }

    public int c() {
        return points;
    }
}
