// Stand-in for the game's scoreboard: objectives and their scores, filled through its own members;
// its players have no teams. Not the game's code.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final Map<ScoreObjective, List<Score>> scores = new HashMap<>();

    public ScoreObjective addObjective(String displayName) {
        ScoreObjective objective = new ScoreObjective(this, displayName);
        scores.put(objective, new ArrayList<>());
        return objective;
    }

    public void setScore(ScoreObjective objective, String player, int points) {
        scores.get(objective).add(new Score(player, points));
    }

    /**
     * The objective's scores, highest last.
     */
    public Collection<Score> i(ScoreObjective objective) {
        List<Score> list = new ArrayList<>(scores.get(objective));
        list.sort((x, y) -> Integer.compare(x.c(), y.c()));
        return list;
    }

    public ScorePlayerTeam h(String player) {
        return null;
    }
}
