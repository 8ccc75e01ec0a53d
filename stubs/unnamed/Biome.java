// Stand-in for the game's biome (short name ady): an id and a name. Not the game's code.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Biome {
    public final int id;
    public final String name;

    private static final Map<String, Biome> byName = new HashMap<>();

    public Biome(int id, String name) {
        this.id = id;
        this.name = name;
        byName.put(name.replace(" ", "").toLowerCase(), this);
    }

    /**
     * The biome of the name, ignoring case and spaces.
     */
    public static Biome byName(String name) {
        return byName.get(name.replace(" ", "").toLowerCase());
    }
}
