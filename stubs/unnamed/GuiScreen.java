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
    public FontRenderer fontRendererObj, fontRenderer;
    public List<Button> buttonList = new ArrayList<>();
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<avs> n = (List) buttonList;

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.j = (ave) mc;
        this.mc = mc;
        this.q = j.k;
        this.fontRendererObj = this.fontRenderer = q;
        this.l = this.width = width;
        this.m = this.height = height;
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
        // No click sound plays and no button is kept as selected, so a release never reaches a
        // button; the game's screen does both, and Forge wraps the action in ActionPerformedEvent.
        for (Button button : new ArrayList<>(buttonList)) {
            if (mouseButton == 0 && button.c(j, mouseX, mouseY)) {
                if (button instanceof avs) {
                    a((avs) button);
                } else {
                    actionPerformed(button);
                }
            }
        }
    }

    protected void mouseReleased(int mouseX, int mouseY, int state) {
        b(mouseX, mouseY, state);
    }

    protected void b(int mouseX, int mouseY, int state) {
    }

    protected void a(avs button) throws IOException {
        actionPerformed(button);
    }

    protected void actionPerformed(Button button) throws IOException {
    }

    public void updateScreen() {
        e();
    }

    public void e() {
    }

    public void c() {
    }

    public void drawDefaultBackground() {
        c();
    }

    public void drawCenteredString(FontRenderer font, String text, int x, int y, int color) {
        a(font, text, x, y, color);
    }

    public void a(FontRenderer font, String text, int x, int y, int color) {
    }

    public void c(FontRenderer font, String text, int x, int y, int color) {
    }

    public void a(ItemStack stack, int x, int y) {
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
