/*
 * Draws a menu screen with a top bar of four icon buttons, a centred logo, a one-line text box and
 * a result panel below it. Keystrokes collect into value; Return or keypad Enter checks whether a
 * file built from value exists under FalcunDir and sets found. When found is set, the panel shows
 * edit and open buttons whose clicks run OS-specific commands on OS X or Windows. The static block
 * fills an integer table of layout numbers and colours, then a string table decoded by XOR, DES or
 * AES helpers; fields declared after the block (logoPath, tabList) read those tables, so the block
 * must stay above them. Tab and element selection is kept in static fields, so it survives the new
 * GuiMail instances that clicks create.
 */
package net.fenvavex.gui.menu;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.gui.drag.GuiHudEditor;
import net.fenvavex.gui.menu.elements.TEModule;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.util.RenderUtil;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.CharFilter;
import unnamed.GuiWidget;
import unnamed.Minecraft;
import unnamed.ResourceLocation;
import unnamed.jy;
import unnamed.Util;

/**
 * Every drawn rectangle and every hover test is measured from the screen centre (width / 2) and
 * from height / 4, using offsets taken from the constants table.
 */
public class GuiMail extends GuiWidget {
    /**
     * Lookup table for pixel offsets and colours. Only the assigned slots are read; all other
     * slots stay 0.
     */
    private static int[] constants;
    /**
     * Decoded text for resource paths, labels, tooltips, file-name parts and command strings.
     * Every entry stays null if initStrings returns early.
     */
    private static String[] strings;

    static {
        // Order matters: initConstants and initStrings must finish before the static field
        // initializers below run, because logoPath reads strings[39]. initFileNameParts must run
        // before initStrings, because initStrings reads fileNameParts.
        initConstants();
        initFileNameParts();
        initStrings();
    }

    /**
     * Static, so the selected tab and element carry over when the screen is rebuilt or reopened.
     * initGui fills them only while they are null.
     */
    public static Tab selectedTab;
    public static Element selectedElement;
    private static double xGui = 100.0;
    private static double yGui = 80.0;
    private static int dragX, dragY;
    /**
     * Cleared in mouseReleased, but nothing in this class ever sets it.
     */
    private boolean dragging;
    private boolean draggingFive;
    /**
     * Built during class initialization, after the static block has filled strings.
     */
    private final static ResourceLocation logoPath = new ResourceLocation(strings[39]);
    /**
     * Shared by all instances. initGui clears it and refills it, so tabs do not pile up across
     * calls.
     */
    private static List<Tab> tabList = new ArrayList<>();
    /**
     * Frame counter for the text cursor blink in drawScreen. It starts at 0.
     */
    int counter = constants[0];
    /**
     * True while the text box has focus. A click inside the box sets it, and a click elsewhere or
     * an Enter key clears it.
     */
    public boolean typing = false;
    /**
     * Set by the Enter handlers when the file named by value exists. drawScreen reads it to choose
     * between the edit/open panel and the plain message.
     */
    public boolean found = false;
    /**
     * Text-box contents. The initial text comes from the decoded string table.
     */
    public String value = strings[0];
    private static String[] fileNameParts;

    @SubscribeEvent
    public void onMouseEvent(MouseEvent event) {

    }

    /**
     * Fills only the slots the drawing and hit-test code reads. For example, slot 2 is the divisor
     * that gives width / 2, and slot 14 gives height / 4.
     */
    private static void initConstants() {
        constants = new int[50];
        constants[0] = 0;
        constants[2] = 2;
        constants[3] = 125;
        constants[4] = 67;
        constants[5] = 0x9FA6BBD3;
        constants[6] = 0x9F313B44;
        constants[7] = 118;
        constants[8] = 65;
        constants[9] = 60;
        constants[10] = 55;
        constants[11] = 5;
        constants[12] = 115;
        constants[14] = 4;
        constants[15] = 58;
        constants[20] = 62;
        constants[22] = 110;
        constants[23] = 85;
        constants[24] = 0xFF000000;
        constants[25] = 0xFFC4C4C4;
        constants[26] = 0x5F2D2D2D;
        constants[27] = 66;
        constants[28] = -1;
        constants[29] = 20;
        constants[30] = 80;
        constants[31] = 50;
        constants[32] = 90;
        constants[33] = 140;
        constants[36] = 95;
        constants[37] = 100;
        constants[38] = 130;
        constants[39] = 0x9FFFFFFF;
        constants[42] = 116;
        constants[48] = 30;
        constants[49] = 0x0B50;
    }

    /**
     * Decodes each table entry with one of the three helpers. Entries 0 to 7 take their text and
     * key from consecutive pairs in fileNameParts; for example, strings[3] comes from parts 6 and
     * 7.
     */
    private static void initStrings() {
        strings = new String[40];
        // Without fileNameParts, the method returns here and every entry stays null.
        if (fileNameParts == null) return;

        strings[0] = decryptAes(fileNameParts[0], fileNameParts[1]);
        strings[1] = decryptXor(fileNameParts[2], fileNameParts[3]);
        strings[2] = decryptDes(fileNameParts[4], fileNameParts[5]);
        strings[3] = decryptXor(fileNameParts[6], fileNameParts[7]);
        strings[4] = decryptDes(fileNameParts[8], fileNameParts[9]);
        strings[5] = decryptDes(fileNameParts[10], fileNameParts[11]);
        strings[6] = decryptXor(fileNameParts[12], fileNameParts[13]);
        strings[7] = decryptXor(fileNameParts[14], fileNameParts[15]);
        strings[8] = decryptDes("", "");
        strings[9] = decryptXor("", "");
        strings[10] = decryptXor("", "");
        strings[11] = decryptAes("", "");
        strings[12] = decryptDes("", "");
        strings[13] = decryptXor("", "");
        strings[14] = decryptAes("", "");
        strings[15] = decryptDes("", "");
        strings[16] = decryptXor("", "");
        strings[17] = decryptAes("", "");
        strings[18] = decryptDes("", "");
        strings[19] = decryptAes("", "");
        strings[20] = decryptDes("", "");
        strings[21] = decryptDes("", "");
        strings[22] = decryptDes("", "");
        strings[23] = decryptAes("", "");
        strings[24] = decryptXor("", "");
        strings[25] = decryptDes("", "");
        strings[26] = decryptDes("", "");
        strings[27] = decryptDes("", "");
        strings[28] = decryptDes("", "");
        strings[29] = decryptXor("", "");
        strings[30] = decryptAes("", "");
        strings[31] = decryptDes("", "");
        strings[32] = decryptDes("", "");
        strings[33] = decryptXor("", "");
        strings[34] = decryptXor("", "");
        strings[35] = decryptAes("", "");
        strings[36] = decryptAes("", "");
        strings[37] = decryptAes("", "");
        strings[38] = decryptXor("", "");
        strings[39] = decryptDes("", "");

        // Drops the parts once they are decoded, so they are not kept after class initialization.
        fileNameParts = null;
    }

    // Key material for the first strings is taken from this class's source file name.
    private static void initFileNameParts() {
        // Frame 0 is this method itself, so this reads the source file name recorded for this
        // class.
        String className = new Exception().getStackTrace()[0].getFileName();
        // A name shaped like an ordinary identifier followed by .java leaves fileNameParts null.
        if (className.matches("[\\w$]+\\.java")) return;
        int startIndex = className.indexOf("") + 1;
        int endIndex = className.lastIndexOf("");
        fileNameParts = className.substring(startIndex, endIndex).split("");
    }

    /**
     * Builds one Tab per TCat value, each with an anonymous setupElements that fills it. Then it
     * calls setupElements on every tab in list order and finally forces the first tab to be
     * selected.
     */
    @Override
    public void initGui() {
        try {
            tabList.clear();
            for (TCat cat : TCat.values()) {
                // The tab's second argument is built from two decoded strings around the
                // lower-cased category name.
                Tab tab = new Tab(cat.name(), new jy(
                        strings[1] + cat.name().toLowerCase() + strings[2])
                ) {
                    // Adds a TEModule for each entry in Falcun.get.MM.Contents() whose cat equals
                    // this tab's category. Only after all are added does it call setupSubElements
                    // on each element, so every element exists before any sub-element setup runs.
                    @Override
                    public void setupElements() {
                        super.setupElements();
                        for (Mod mod : Falcun.get.MM.Contents()) {
                            if (cat == mod.cat) {
                                Element toadd = new TEModule(mod);

                                // The first module added to any tab becomes the selected element
                                // if none was selected before.
                                if (GuiMail.selectedElement == null) GuiMail.selectedElement = toadd;
                                this.tabElements.add(toadd);
                            }
                        }
                        for (Element e : this.tabElements) {
                            e.setupSubElements();
                        }
                    }
                };

                tabList.add(tab);

                if (GuiMail.selectedTab == null) {
                    GuiMail.selectedTab = tab;

                    // The new tab has no elements yet at this point, because setupElements runs
                    // later in the loop below. So this branch is skipped and selection comes from
                    // setupElements instead.
                    if (GuiMail.selectedElement == null && !GuiMail.selectedTab.tabElements.isEmpty()) {
                        GuiMail.selectedElement = GuiMail.selectedTab.tabElements.get(0);
                    }
                }
            }
            for (Tab tab : tabList) {
                tab.setupElements();
            }
        } catch (Exception e) {
            // An exception here is printed and the method carries on, leaving whatever tabs were
            // added so far.
            e.printStackTrace();
        }
        // Overrides any earlier selectedTab. This needs at least one tab in tabList, or get(0)
        // throws.
        GuiMail.selectedTab = GuiMail.tabList.get(0);
    }

    // Base64-decodes the input and XORs it with the repeated key.
    private static String decryptXor(String str, String key) {
        // Decodes str from Base64 as UTF-8 text first; the XOR then works on chars, not bytes.
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keys = key.toCharArray();
        int counter = 0;
        for (char c : str.toCharArray()) {
            // The key repeats cyclically. With a 2-char key, char index 3 uses keys[1]. An empty
            // key throws on the modulo only if the decoded text is non-empty.
            decrypted.append((char) (c ^ keys[counter % keys.length]));
            counter++;
        }
        return String.valueOf(decrypted);
    }

    /**
     * Derives an 8-byte DES key by truncating a digest of key, then decrypts the Base64-decoded
     * input. Any failure prints the stack trace and returns null.
     */
    private static String decryptDes(String str, String key) {
        try {
            SecretKeySpec aesKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like decryptDes, but it uses the full digest as the key bytes. It also returns null on any
     * failure.
     */
    private static String decryptAes(String str, String key) {
        try {
            SecretKeySpec aesKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        switch (keyCode) {
            // Escape does nothing in the switch; it is handled below by the keyCode 1 check, which
            // is LWJGL's KEY_ESCAPE.
            case Keyboard.KEY_ESCAPE:
                break;
            case Keyboard.KEY_BACK:
                // Backspace removes one trailing char and does nothing on an empty value.
                if (value != null) if (value.length() > 0) value = value.substring(0, value.length() - 1);
                break;
            // Keypad Enter ends typing and only ever sets found to true; a missing file logs a
            // message but leaves a previous true result in place.
            case Keyboard.KEY_NUMPADENTER:
                typing = false;
                Path path = Paths.get(Falcun.FalcunDir + strings[23] + value + strings[24]);
                boolean exists = Files.exists(path);
                if (exists) {
                    found = true;
                    System.out.println(strings[25]);
                } else {
                    System.out.println(strings[26]);
                }
                break;
            // Main Enter re-evaluates found both ways, so a missing file clears the edit/open
            // panel.
            case Keyboard.KEY_RETURN:
                typing = false;
                Path path2 = Paths.get(Falcun.FalcunDir + strings[27] + value + strings[28]);

                boolean exists2 = Files.exists(path2);
                if (exists2) {
                    found = true;
                } else {
                    found = false;
                }
                break;
            default:
                // Only characters CharFilter accepts are appended; control keys not handled above
                // fall through here.
                if (CharFilter.isValid(typedChar)) {
                    value = value + typedChar;
                }
                break;
        }

        if (selectedElement != null) {
            selectedElement.keyTyped(typedChar, keyCode);
        }

        // Escape saves the configuration before closing the screen, so settings changed in this
        // menu persist.
        if (keyCode == 1) {
            Falcun.get.saveCONF();
            if (Minecraft.getMinecraft().currentScreen != null) {
                Minecraft.getMinecraft().displayGuiScreen(null);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Top bar background, 250 px wide around the centre (width / 2 ± 125).
        RenderUtil.drawBetterBorderedRect(width / constants[2] - constants[3], -2, width / constants[2] + constants[3], constants[4], 2, constants[5], constants[6]);

        // The four icon hit boxes span y 0 to 60 and x ranges relative to centre c: (c-118, c-65),
        // (c-55, c-5), (c+5, c+55) and (c+65, c+115). On a 400 px wide screen, the first is x 83
        // to 135. mouseClicked repeats these same tests, so both must change together.
        boolean hudEditorHover = mouseX > width / (2) - constants[7] && mouseX < width / (2) - constants[8] && mouseY > 0 && mouseY < constants[9];
        boolean mailHover = mouseX > width / (2) - constants[10] && mouseX < width / (2) - constants[11] && mouseY > 0 && mouseY < constants[9];
        boolean falcunHover = mouseX > width / (2) + constants[11] && mouseX < width / (2) + constants[10] && mouseY > 0 && mouseY < constants[9];
        boolean settingsHover = mouseX > width / (2) + constants[8] && mouseX < width / (2) + constants[12] && mouseY > 0 && mouseY < constants[9];

        // Each icon is a 28 px texture that swaps to a second texture while hovered. They are
        // drawn at c-118, c-58, c+2 and c+62.
        if (hudEditorHover) {
            RenderUtil.drawSquareTexture(new ResourceLocation(strings[3]), 28, width / constants[2] - constants[7], 5);
        } else {
            RenderUtil.drawSquareTexture(new ResourceLocation(strings[4]), 28, width / constants[2] - constants[7], 5);
        }
        if (mailHover) {
            RenderUtil.drawSquareTexture(new ResourceLocation(strings[5]), 28, width / constants[2] - constants[15], 5);
        } else {
            RenderUtil.drawSquareTexture(new ResourceLocation(strings[6]), 28, width / constants[2] - constants[15], 5);
        }
        if (falcunHover) {
            RenderUtil.drawSquareTexture(new ResourceLocation(strings[7]), 28, width / constants[2] + constants[2], 5);
        } else {
            RenderUtil.drawSquareTexture(new ResourceLocation(strings[8]), 28, width / constants[2] + constants[2], 5);
        }
        if (settingsHover) {
            RenderUtil.drawSquareTexture(new ResourceLocation(strings[9]), 28, width / constants[2] + constants[20], 5);
        } else {
            RenderUtil.drawSquareTexture(new ResourceLocation(strings[10]), 28, width / constants[2] + constants[20], 5);
        }

        RenderUtil.drawSquareTexture(logoPath, 60, width / constants[2] - constants[9], 70);

        // Text box covers c ± 110 horizontally and height/4 + 60 to height/4 + 85 vertically;
        // hovering changes its fill colour.
        boolean textBoxHover = mouseX > width / (2) - constants[22] && mouseX < width / (2) + constants[22] && mouseY > height / (constants[14]) + constants[9] && mouseY < height / (constants[14]) + constants[23];
        RenderUtil.drawBorderedRect(width / (2) - constants[22], height / (constants[14]) + constants[9], width / (2) + constants[22], height / (constants[14]) + constants[23], 1, constants[24], textBoxHover ? constants[25] : constants[26]);

        // Typed text is centred by subtracting half its rendered width from the screen centre.
        Fonts.RobotoLight.drawString(value, width / (2) - Fonts.RobotoLight.getStringWidth(value) / 2.0F, height / (constants[14]) + constants[27], constants[28]);

        // While typing, counter rises once per frame. The cursor shows while counter is below 20
        // (frames 1 to 19), is hidden through 50 and resets at 51, giving a 51-frame blink cycle.
        if (typing) {
            counter++;
            // Blinking cursor after the typed text
            if (counter < constants[29]) {
                RenderUtil.drawBorderedRect(width / constants[2] + constants[2] + Fonts.RobotoLight.getStringWidth(value) / 2.0F, height / (constants[14]) + constants[8], width / constants[2] + Fonts.RobotoLight.getStringWidth(value) / 2.0F + 3.0F, height / (constants[14]) + constants[30], 1, constants[24], constants[26]);
            }
            if (counter > constants[31]) {
                counter = constants[0];
            }
        }

        // The result panel spans height/4 + 90 to height/4 + 140. When found, it shows a line with
        // value plus a suffix and two buttons, each 95 px wide, either side of centre.
        if (found) {
            RenderUtil.drawBorderedRect(width / constants[2] - constants[22], height / (constants[14]) + constants[32], width / constants[2] + constants[22], height / (constants[14]) + constants[33], 1, constants[24], constants[26]);

            Fonts.RobotoLight.drawString(value + strings[11], width / constants[2] - Fonts.RobotoLight.getStringWidth(value + strings[12]) / 2.0F, height / (constants[14]) + constants[36], constants[28]);

            // Edit button spans c-100 to c-5 and open button c+5 to c+100, both at height/4 + 115
            // to + 130. mouseClicked reuses these bounds.
            boolean editHover = mouseX > width / (2) - constants[37] && mouseX < width / (2) - constants[11] && mouseY > height / (constants[14]) + constants[12] && mouseY < height / (constants[14]) + constants[38];

            RenderUtil.drawBorderedRect(width / (2) - constants[37], height / (constants[14]) + constants[12], width / (2) - constants[11], height / (constants[14]) + constants[38], 1, constants[24], editHover ? constants[25] : constants[39]);

            boolean openHover = mouseX > width / (2) + constants[11] && mouseX < width / (2) + constants[37] && mouseY > height / (constants[14]) + constants[12] && mouseY < height / (constants[14]) + constants[38];

            RenderUtil.drawBorderedRect(width / constants[2] + constants[11], height / (constants[14]) + constants[12], width / constants[2] + constants[37], height / (constants[14]) + constants[38], 1, constants[24], openHover ? constants[25] : constants[39]);

            // Button labels are offset 52 px left and right of centre to sit over the two buttons.
            Fonts.RobotoLight.drawString(strings[13], width / constants[2] - Fonts.RobotoLight.getStringWidth(strings[14]) / 2.0F - 52, height / (constants[14]) + constants[42], constants[24]);
            Fonts.RobotoLight.drawString(strings[15], width / constants[2] - Fonts.RobotoLight.getStringWidth(strings[16]) / 2.0F + 52, height / (constants[14]) + constants[42], constants[24]);
        } else {
            RenderUtil.drawBorderedRect(width / constants[2] - constants[22], height / (constants[14]) + constants[32], width / constants[2] + constants[22], height / (constants[14]) + constants[33], 1, constants[24], constants[26]);

            Fonts.RobotoLight.drawString(strings[17], width / constants[2] - Fonts.RobotoLight.getStringWidth(strings[18]) / 2.0F, height / (constants[14]) + constants[36], constants[28]);
        }

        // Each hovered icon gets a one-line tooltip 30 px below the cursor. The matrix push/pop
        // keeps the tooltip's GL state changes from reaching later drawing.
        if (hudEditorHover) {
            List<String> list = new ArrayList<>();
            list.add(strings[19]);
            GL11.glPushMatrix();
            GuiUtils.drawHoveringText(list, mouseX, mouseY + constants[48], width, height, constants[28], mc.fontRenderer);
            GL11.glDisable(constants[49]);
            GL11.glPopMatrix();
        }
        if (mailHover) {
            List<String> list = new ArrayList<>();
            list.add(strings[20]);
            GL11.glPushMatrix();
            GuiUtils.drawHoveringText(list, mouseX, mouseY + constants[48], width, height, constants[28], mc.fontRenderer);
            GL11.glDisable(constants[49]);
            GL11.glPopMatrix();
        }
        if (falcunHover) {
            List<String> list = new ArrayList<>();
            list.add(strings[21]);
            GL11.glPushMatrix();
            GuiUtils.drawHoveringText(list, mouseX, mouseY + constants[48], width, height, constants[28], mc.fontRenderer);
            GL11.glDisable(constants[49]);
            GL11.glPopMatrix();
        }
        if (settingsHover) {
            List<String> list = new ArrayList<>();
            list.add(strings[22]);
            GL11.glPushMatrix();
            GuiUtils.drawHoveringText(list, mouseX, mouseY + constants[48], width, height, constants[28], mc.fontRenderer);
            GL11.glDisable(constants[49]);
            GL11.glPopMatrix();
        }
    }


    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        boolean hudEditorHover = mouseX > width / (2) - constants[7] && mouseX < width / (2) - constants[8] && mouseY > 0 && mouseY < constants[9];
        boolean mailHover = mouseX > width / (2) - constants[10] && mouseX < width / (2) - constants[11] && mouseY > 0 && mouseY < constants[9];
        boolean falcunHover = mouseX > width / (2) + constants[11] && mouseX < width / (2) + constants[10] && mouseY > 0 && mouseY < constants[9];
        boolean settingsHover = mouseX > width / (2) + constants[8] && mouseX < width / (2) + constants[12] && mouseY > 0 && mouseY < constants[9];

        if (hudEditorHover) {
            Minecraft.getMinecraft().displayGuiScreen(new GuiHudEditor());
        }
        if (mailHover) {
            // Clicking the mail icon opens a fresh GuiMail; static tab and element selection
            // carries over, but value, typing and found start over.
            Minecraft.getMinecraft().displayGuiScreen(new GuiMail());
        }
        if (falcunHover) {
            Minecraft.getMinecraft().displayGuiScreen(new GuiFalcun());
        }
        if (settingsHover) {
            Minecraft.getMinecraft().displayGuiScreen(new GuiSettings());
        }

        boolean textBoxHover = mouseX > width / (2) - constants[22] && mouseX < width / (2) + constants[22] && mouseY > height / (constants[14]) + constants[9] && mouseY < height / (constants[14]) + constants[23];
        if (textBoxHover) {
            // On focus, a value equal to one particular decoded string is replaced by another
            // before typing starts.
            if (value.equals(strings[29])) {
                value = strings[30];
            }
            typing = true;
        } else {
            typing = false;
        }

        // The open button is tested even when found is false and the button is not drawn.
        boolean openHover = mouseX > width / (2) + constants[11] && mouseX < width / (2) + constants[37] && mouseY > height / (constants[14]) + constants[12] && mouseY < height / (constants[14]) + constants[38];
        if (openHover) {
            // Builds an absolute folder path under FalcunDir, ending in a separator, and prints
            // it.
            String file = Falcun.FalcunDir.getAbsolutePath() + File.separator + strings[31] + File.separator;
            System.out.println(file);

            if (Util.getOSType() == Util.EnumOS.OSX) {
                try {
                    // On OS X the command runs as an argument array, so spaces in the path stay in
                    // one argument.
                    Runtime.getRuntime().exec(new String[]{strings[32], file});
                    return;
                } catch (IOException e) {
                }

            } else if (Util.getOSType() == Util.EnumOS.WINDOWS) {
                try {
                    // On Windows the path is inserted into a format string and run as a single
                    // command line. A failure is swallowed and control falls through to the edit
                    // check.
                    Runtime.getRuntime().exec(String.format(strings[33], file));
                    return;
                } catch (IOException e) {
                }
            }
        }

        boolean editHover = mouseX > width / (2) - constants[37] && mouseX < width / (2) - constants[11] && mouseY > height / (constants[14]) + constants[12] && mouseY < height / (constants[14]) + constants[38];
        // The edit target is value plus a decoded suffix inside a subfolder of FalcunDir. On OS X
        // it opens through Desktop.edit, on Windows through a separate process; I/O errors are
        // ignored.
        if (editHover) {
            if (Util.getOSType() == Util.EnumOS.OSX) {
                try {
                    File cc = new File(Falcun.FalcunDir + File.separator + strings[34] + File.separator + value + strings[35]);
                    Desktop.getDesktop().edit(cc);
                } catch (IOException e) {
                }
            } else if (Util.getOSType() == Util.EnumOS.WINDOWS) {
                try {
                    new ProcessBuilder(new String[]{strings[36], Falcun.FalcunDir + File.separator + strings[37] + File.separator + value + strings[38]}).start();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        if (dragging) dragging = false;
        Falcun.get.saveCONF();
    }
}
