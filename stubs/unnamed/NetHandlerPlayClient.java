// Stand-in for the game's connection to a server: the packets it takes in, the tab list's player
// infos and the player's own profile. Not the game's code.
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class NetHandlerPlayClient {
    public interface PacketListener {
        void received(Packet packet) throws Exception;
    }

    private final Queue<Packet> incoming = new ArrayDeque<>();
    private PacketListener listener = packet -> { };
    private final Map<String, bdc> byName = new HashMap<>();
    private final Map<UUID, bdc> byId = new HashMap<>();

    /**
     * A packet from the server; the game takes it in on its next tick.
     */
    public synchronized void receive(Packet packet) {
        incoming.add(packet);
    }

    public void setPacketListener(PacketListener listener) {
        this.listener = listener;
    }

    /**
     * Takes in the packets that came: each goes to the listener, then chat goes to the chat.
     */
    synchronized void processIncoming(Minecraft mc) {
        for (Packet packet; (packet = incoming.poll()) != null;) {
            try {
                listener.received(packet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (packet instanceof TextPacket) {
                mc.ingameGUI.getChatGUI().printChatMessage(((TextPacket) packet).getMessage());
            }
        }
    }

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
