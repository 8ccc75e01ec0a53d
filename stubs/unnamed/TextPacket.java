// Stand-in for the game's incoming chat packet; not the game's code.
package unnamed;

public class TextPacket implements Packet {
    private final ChatComponentText message;

    public TextPacket(ChatComponentText message) {
        this.message = message;
    }

    public ChatComponentText getMessage() {
        return message;
    }
}
