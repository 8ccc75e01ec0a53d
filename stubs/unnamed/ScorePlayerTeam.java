// Stand-in for the game's scoreboard team: a prefix and suffix around its players' names. Not the game's code.
package unnamed;

public class ScorePlayerTeam extends Team {
    private final String prefix, suffix;

    public ScorePlayerTeam(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public static String a(Team team, String name) {
        return team instanceof ScorePlayerTeam ? ((ScorePlayerTeam) team).prefix + name + ((ScorePlayerTeam) team).suffix : name;
    }
}
