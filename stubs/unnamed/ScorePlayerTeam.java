// Stand-in for the game's scoreboard team; the stand-in's players have no teams, so a name is shown
// as it is. Not the game's code.
package unnamed;

public class ScorePlayerTeam extends Team {
    public static String a(Team team, String name) {
        return name;
    }
}
