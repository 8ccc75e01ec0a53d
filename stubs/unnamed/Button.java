// Stand-in for the game's button (short name avs): an id, a place and size, a label, and whether it
// is enabled and visible, each kept under its plain and its short name. The game's drawing is not
// rebuilt, so drawing it draws nothing. Not the game's code.
package unnamed;

public class Button {
    public int k, id;
    public int h, i, x, y, xPosition, yPosition;
    public int f, g, width, height;
    public String j, displayString;
    public boolean l = true, enabled = true, m = true, visible = true;
    public int presses;

    public Button(int id, int x, int y, int width, int height, String text) {
        this.k = this.id = id;
        this.h = this.x = this.xPosition = x;
        this.i = this.y = this.yPosition = y;
        this.f = this.width = width;
        this.g = this.height = height;
        this.j = this.displayString = text;
    }

    public Button(int id, int x, int y, String text) {
        this(id, x, y, 200, 20, text);
    }

    public boolean c(Minecraft mc, int mouseX, int mouseY) {
        return l && enabled && m && visible && mouseX >= h && mouseY >= i && mouseX < h + f && mouseY < i + g;
    }

    public void playPressSound(SoundHandler handler) {
        presses++;
    }
}
