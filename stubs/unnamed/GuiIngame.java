// Stand-in for the game's in-game overlay, as far as its chat: the lines printed to it are kept. Not the game's code.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GuiIngame {
    public static class Chat {
        public final List<ChatComponentText> lines = new ArrayList<>();

        public void printChatMessage(ChatComponentText message) {
            lines.add(message);
        }
    }

    private final Chat chat = new Chat();

    public Chat getChatGUI() {
        return chat;
    }
}
