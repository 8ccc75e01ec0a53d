// Stand-in for the game's screen base (short name axu, also GuiWidget). Each handler has a plain and
// a short name; the plain one calls the short one, so a screen may override either. Not the game's code.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GuiScreen extends avp {
    public ave j;
    public Minecraft mc;
    public int l, m;
    public int width, height;
    public avn q;
    public FontRenderer fontRendererObj;
    public List<avs> n = new ArrayList<>();
    public List<Button> buttonList = new ArrayList<>();

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.j = (ave) mc;
        this.mc = mc;
        this.q = j.k;
        this.fontRendererObj = q;
        this.l = this.width = width;
        this.m = this.height = height;
        this.n.clear();
        this.buttonList.clear();
        initGui();
    }

    public void initGui() {
        b();
    }

    public void b() {
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        a(mouseX, mouseY, partialTicks);
    }

    public void a(int mouseX, int mouseY, float partialTicks) {
    }

    public void keyTyped(char typedChar, int keyCode) throws IOException {
        a(typedChar, keyCode);
    }

    protected void a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            j.a((GuiScreen) null);
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        a(mouseX, mouseY, mouseButton);
    }

    protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        for (avs button : n) {
            if (mouseButton == 0 && button.c(j, mouseX, mouseY)) {
                a(button);
            }
        }
    }

    protected void mouseReleased(int mouseX, int mouseY, int state) {
        b(mouseX, mouseY, state);
    }

    protected void b(int mouseX, int mouseY, int state) {
    }

    protected void a(avs button) throws IOException {
    }

    public void updateScreen() {
        e();
    }

    public void e() {
    }

    public void c() {
    }

    public void onGuiClosed() {
    }

    /**
     * The game loop's way in: the open screen gets the pointer and keys through here.
     */
    public void handleKey(char typedChar, int keyCode) throws IOException {
        keyTyped(typedChar, keyCode);
    }

    public void handleMouse(int mouseX, int mouseY, int button, boolean pressed) throws IOException {
        if (pressed) {
            mouseClicked(mouseX, mouseY, button);
        } else {
            mouseReleased(mouseX, mouseY, button);
        }
    }
}
