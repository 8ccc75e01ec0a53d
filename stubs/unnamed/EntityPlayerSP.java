// Stand-in for the game's own player (short name bew): what it says goes to the chat it sends, and
// chat sent to it is shown in the game's chat. Not the game's code.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntityPlayerSP extends bet {
    public final List<String> sentMessages = new ArrayList<>();

    public EntityPlayerSP(String name) {
        super(name);
    }

    public void e(String message) {
        sentMessages.add(message);
    }

    public void a(ChatComponentText message) {
        Minecraft.getMinecraft().ingameGUI.getChatGUI().printChatMessage(message);
    }
}
