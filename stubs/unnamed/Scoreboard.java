// Stand-in for the game's scoreboard: objectives, their scores and the slots they are shown in,
// filled through its own members; its players have no teams. Not the game's code.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final Map<ScoreObjective, List<Score>> scores = new HashMap<>();
    private final ScoreObjective[] displaySlots = new ScoreObjective[3];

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

    /**
     * Shows the objective in a display slot: 0 the player list, 1 the sidebar, 2 below the names.
     */
    public void setObjectiveInDisplaySlot(int slot, ScoreObjective objective) {
        displaySlots[slot] = objective;
    }

    public ScoreObjective getObjectiveInDisplaySlot(int slot) {
        return displaySlots[slot];
    }

    public ScorePlayerTeam h(String player) {
        return null;
    }
}
