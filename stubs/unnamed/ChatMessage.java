// Stand-in for the game's chat text (another plain name of ChatComponentText); not the game's code.
package unnamed;

public class ChatMessage extends ChatComponentText {
    public ChatMessage(String text) {
        super(text);
    }
}
