// Stand-in for the game's chat text (also ChatMessage); not the game's code.
package unnamed;

public class ChatComponentText {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
