// Stand-in for the game's state that background tasks add their entries to; not the game's code.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TaskState {
    public final List<Object> entries = new ArrayList<>();
}
