// Stand-in for the game's text field: it keeps its text and place, takes typed characters while
// focused, and draws nothing (the game's drawing is not rebuilt). Not the game's code.
package unnamed;

public class avw {
    public int a, f, i, j;
    private String text = "";
    private boolean focused;

    public avw(int id, avn font, int x, int y, int width, int height) {
        this.a = x;
        this.f = y;
        this.i = width;
        this.j = height;
    }

    public String b() {
        return text;
    }

    public void a(String text) {
        this.text = text;
    }

    public boolean m() {
        return focused;
    }

    public void b(boolean focused) {
        this.focused = focused;
    }

    /**
     * The game's switch for drawing the field's background; this stand-in draws nothing.
     */
    public void a(boolean drawsBackground) {
    }

    public void d(boolean canLoseFocus) {
    }

    public boolean a(char typedChar, int keyCode) {
        if (!focused) {
            return false;
        }
        if (keyCode == 14) {
            if (!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
            }
        } else if (CharFilter.a(typedChar)) {
            text += typedChar;
        }
        return true;
    }

    public void a(int mouseX, int mouseY, int button) {
        focused = mouseX >= a && mouseX < a + i && mouseY >= f && mouseY < f + j;
    }

    public void a() {
    }

    public void g() {
    }
}
