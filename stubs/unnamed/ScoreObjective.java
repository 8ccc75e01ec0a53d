// Stand-in for the game's scoreboard objective; not the game's code.
package unnamed;

public class ScoreObjective {
    private final Scoreboard scoreboard;
    private final String displayName;

    ScoreObjective(Scoreboard scoreboard, String displayName) {
        this.scoreboard = scoreboard;
        this.displayName = displayName;
    }

    public Scoreboard a() {
        return scoreboard;
    }

    public String d() {
        return displayName;
    }
}
