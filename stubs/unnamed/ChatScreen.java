// Stand-in for the game's chat screen, which keeps where the pointer last was over it; not the game's code.
package unnamed;

public class ChatScreen extends axu {
    public static int chatMouseX, chatMouseY;

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        chatMouseX = mouseX;
        chatMouseY = mouseY;
    }
}
