// Stand-in for the game's button (short name avs): an id, a place, a label, and whether a point
// lies on it. The game's drawing is not rebuilt, so drawing it draws nothing. Not the game's code.
package unnamed;

public class Button {
    public int k;
    public int h, i, f, g;
    public String j;
    public boolean l = true, m = true;

    public Button(int id, int x, int y, int width, int height, String text) {
        this.k = id;
        this.h = x;
        this.i = y;
        this.f = width;
        this.g = height;
        this.j = text;
    }

    public boolean c(Minecraft mc, int mouseX, int mouseY) {
        return l && m && mouseX >= h && mouseY >= i && mouseX < h + f && mouseY < i + g;
    }
}
