// Stand-in for the game's item kinds (short name zw): items by id, and their names by item. Not the game's code.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Item {
    public static class Registry {
        private final Map<Integer, zw> byId = new HashMap<>();
        private final Map<zw, String> names = new HashMap<>();

        public zw a(int id) {
            return byId.get(id);
        }

        public String c(zw item) {
            return names.get(item);
        }

        public zw register(int id, String name) {
            zw item = new zw();
            byId.put(id, item);
            names.put(item, name);
            return item;
        }
    }

    public static final Registry e = new Registry();

    public static zw b(int id) {
        return e.a(id);
    }
}
