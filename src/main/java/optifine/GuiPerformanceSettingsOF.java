/*
 * Builds a settings screen that lays seven avh.a options out in a two-column grid, each as a
 * GuiOptionSliderOF or a GuiOptionButtonOF, plus a button with id 200 that returns to the screen
 * given to the constructor. The static initializer fills an integer constant table first, then
 * recovers two strings from this class's source file name and decodes them, and b() passes them to
 * bnq.a for the title and for the id-200 button's label. a(avs) handles presses, and
 * a(int,int,float) draws the title, then the superclass content, then tooltips from the
 * TooltipManager.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import unnamed.avh;
import unnamed.avs;
import unnamed.awe;
import unnamed.axu;
import unnamed.bnq;

public class GuiPerformanceSettingsOF extends axu {
    private axu prevScreen;
    private avh settings;
    /**
     * Lookup table filled by initConstants; every layout offset, id and array index in the class
     * reads from it, so it has to be filled before any other static step runs.
     */
    private static int[] constants;
    /**
     * Holds two entries after decryptStrings runs; both stay null when the file name yields no
     * parts.
     */
    private static String[] decryptedStrings;
    /**
     * Pieces cut from the file name: indexes 0 and 1 produce the first string, and 2 and 3 produce
     * the second. It is set to null once both are decoded.
     */
    private static String[] encryptedParts;
    protected String title;
    private static avh.a[] enumOptions;
    private TooltipManager tooltipManager = new TooltipManager(this);

    public GuiPerformanceSettingsOF(axu guiscreen, avh gamesettings) {
        this.prevScreen = guiscreen;
        this.settings = gamesettings;
    }

    @Override
    public void b() {
        this.title = bnq.a(decryptedStrings[GuiPerformanceSettingsOF.constants[0]], new Object[GuiPerformanceSettingsOF.constants[0]]);
        this.n.clear();
        for (int i = GuiPerformanceSettingsOF.constants[0]; i < enumOptions.length; ++i) {
            avh.a option = enumOptions[i];
            // The column is i % 2 and the row is i / 2, so x = l/2 - 155 + column*160 and y = m/6
            // + 21*row - 12. For i = 3 this gives x = l/2 + 5 and y = m/6 + 9.
            int j = this.l / GuiPerformanceSettingsOF.constants[1] - GuiPerformanceSettingsOF.constants[2] + i % GuiPerformanceSettingsOF.constants[1] * GuiPerformanceSettingsOF.constants[3];
            int k = this.m / GuiPerformanceSettingsOF.constants[4] + GuiPerformanceSettingsOF.constants[5] * (i / GuiPerformanceSettingsOF.constants[1]) - GuiPerformanceSettingsOF.constants[6];
            // Options whose a() is true become sliders; the rest become buttons built with the
            // current value from settings.c(option).
            if (option.a()) {
                this.n.add(new GuiOptionSliderOF(option.c(), j, k, option));
                continue;
            }
            this.n.add(new GuiOptionButtonOF(option.c(), j, k, option, this.settings.c(option)));
        }

        // Id 200 lies above every option id handled in a(avs). The button sits at x = l/2 - 100
        // and y = m/6 + 179, below the last option row, which is row 3 at m/6 + 51.
        this.n.add(new avs(GuiPerformanceSettingsOF.constants[7], this.l / GuiPerformanceSettingsOF.constants[1] - GuiPerformanceSettingsOF.constants[8], this.m / GuiPerformanceSettingsOF.constants[4] + GuiPerformanceSettingsOF.constants[9] + GuiPerformanceSettingsOF.constants[10], bnq.a(decryptedStrings[GuiPerformanceSettingsOF.constants[11]], new Object[GuiPerformanceSettingsOF.constants[0]])));
    }

    @Override
    protected void a(avs guibutton) {
        if (guibutton.l) {
            // For ids below 200 on awe instances, settings.a is called with c() and 1. The
            // button's j field is then re-read from settings.c for the option looked up by id, so
            // the shown value follows the change.
            if (guibutton.k < GuiPerformanceSettingsOF.constants[7] && guibutton instanceof awe) {
                this.settings.a(((awe)guibutton).c(), GuiPerformanceSettingsOF.constants[11]);
                guibutton.j = this.settings.c(avh.a.a(guibutton.k));
            }
            // The id-200 button calls this.j.t.b() before it hands prevScreen to this.j.a.
            if (guibutton.k == GuiPerformanceSettingsOF.constants[7]) {
                this.j.t.b();
                this.j.a(this.prevScreen);
            }
        }
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.c();
        this.a(this.q, this.title, this.l / GuiPerformanceSettingsOF.constants[1], GuiPerformanceSettingsOF.constants[12], GuiPerformanceSettingsOF.constants[13]);
        super.a(mouseX, mouseY, partialTicks);
        // Tooltips are drawn after the superclass pass, so they are painted last.
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.n);
    }

    static {
        // The order matters: the string steps index through constants, and decryptStrings needs
        // the parts that readEncryptedParts has just read.
        GuiPerformanceSettingsOF.initConstants();
        GuiPerformanceSettingsOF.readEncryptedParts();
        GuiPerformanceSettingsOF.decryptStrings();
        // Seven slots are filled through constants 0 to 6 in grid order, and each slot's index
        // becomes i in b().
        avh.a[] options = new avh.a[GuiPerformanceSettingsOF.constants[14]];
        options[GuiPerformanceSettingsOF.constants[0]] = avh.a.SMOOTH_FPS;
        options[GuiPerformanceSettingsOF.constants[11]] = avh.a.SMOOTH_WORLD;
        options[GuiPerformanceSettingsOF.constants[1]] = avh.a.FAST_RENDER;
        options[GuiPerformanceSettingsOF.constants[15]] = avh.a.FAST_MATH;
        options[GuiPerformanceSettingsOF.constants[16]] = avh.a.CHUNK_UPDATES;
        options[GuiPerformanceSettingsOF.constants[17]] = avh.a.CHUNK_UPDATES_DYNAMIC;
        options[GuiPerformanceSettingsOF.constants[4]] = avh.a.LAZY_CHUNK_LOADING;
        enumOptions = options;
    }

    private static void initConstants() {
        GuiPerformanceSettingsOF.constants = new int[18];
        GuiPerformanceSettingsOF.constants[0] = 0;
        GuiPerformanceSettingsOF.constants[1] = 2;
        GuiPerformanceSettingsOF.constants[2] = 155;
        GuiPerformanceSettingsOF.constants[3] = 160;
        GuiPerformanceSettingsOF.constants[4] = 6;
        GuiPerformanceSettingsOF.constants[5] = 21;
        GuiPerformanceSettingsOF.constants[6] = 12;
        GuiPerformanceSettingsOF.constants[7] = 200;
        GuiPerformanceSettingsOF.constants[8] = 100;
        GuiPerformanceSettingsOF.constants[9] = 168;
        GuiPerformanceSettingsOF.constants[10] = 11;
        GuiPerformanceSettingsOF.constants[11] = 1;
        GuiPerformanceSettingsOF.constants[12] = 15;
        GuiPerformanceSettingsOF.constants[13] = 0xFFFFFF;
        GuiPerformanceSettingsOF.constants[14] = 7;
        GuiPerformanceSettingsOF.constants[15] = 3;
        GuiPerformanceSettingsOF.constants[16] = 4;
        GuiPerformanceSettingsOF.constants[17] = 5;
    }

    // The encrypted strings and their keys are embedded in the source file name between marker characters
    private static void readEncryptedParts() {
        // Element 0 of the stack trace is this method's own frame, so the name read is this
        // class's source file.
        String fileName = new Exception().getStackTrace()[GuiPerformanceSettingsOF.constants[0]].getFileName();
        // A name that is only an identifier plus .java carries no parts. encryptedParts then stays
        // null and decryptStrings stops early.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Keeps the text after the first ä and before the last ü, then splits it at each ö.
        GuiPerformanceSettingsOF.encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + GuiPerformanceSettingsOF.constants[11], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static void decryptStrings() {
        // The array is allocated before the null check, so it always has two slots even when
        // nothing gets decoded.
        GuiPerformanceSettingsOF.decryptedStrings = new String[GuiPerformanceSettingsOF.constants[1]];
        if (encryptedParts == null) return;
        GuiPerformanceSettingsOF.decryptedStrings[GuiPerformanceSettingsOF.constants[0]] = GuiPerformanceSettingsOF.decrypt(encryptedParts[GuiPerformanceSettingsOF.constants[0]], encryptedParts[GuiPerformanceSettingsOF.constants[11]]);
        GuiPerformanceSettingsOF.decryptedStrings[GuiPerformanceSettingsOF.constants[11]] = GuiPerformanceSettingsOF.decrypt(encryptedParts[GuiPerformanceSettingsOF.constants[1]], encryptedParts[GuiPerformanceSettingsOF.constants[15]]);
        GuiPerformanceSettingsOF.encryptedParts = null;
    }

    private static String decrypt(String encoded, String key) {
        // The Base64 text is decoded to bytes and read back as UTF-8 before the XOR step.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = GuiPerformanceSettingsOF.constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = GuiPerformanceSettingsOF.constants[0];
        while (index < length) {
            char current = chars[index];
            // Each char is XORed with the key char at keyIndex modulo the key length, so the key
            // repeats. With a 3-char key, index 3 reuses key char 0.
            builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(builder);
    }
}
