// Stand-in for the game's connection to a server: the tab list's player infos and the player's own
// profile. Not the game's code.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class NetHandlerPlayClient {
    private final Map<String, bdc> byName = new HashMap<>();
    private final Map<UUID, bdc> byId = new HashMap<>();

    public void addPlayerInfo(String name, UUID id, bdc info) {
        byName.put(name, info);
        byId.put(id, info);
    }

    public bdc a(String name) {
        return byName.get(name);
    }

    public bdc a(UUID id) {
        return byId.get(id);
    }

    public GameProfile e() {
        return new GameProfile(Minecraft.getMinecraft().L().c());
    }
}
