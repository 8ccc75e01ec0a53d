/*
 * Shows a hover tooltip for option buttons once the mouse has rested for a while. drawTooltips is
 * meant to be called every frame with the mouse position and button list. It keeps an anchor
 * position and timestamp across calls, finds the hovered button with getSelectedButton, and reads
 * that button's tooltip lines from Lang through getTooltipLines. The static numeric table and the
 * two decrypted strings are built once when the class loads, and the drawing and lookup code reads
 * them.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Minecraft;
import unnamed.Registry;
import unnamed.FontRenderer;
import unnamed.Button;
import unnamed.GuiWidget;
import unnamed.DrawUtils;

public class TooltipManager
{
    private GuiWidget guiScreen = null;
    /**
     * Time in milliseconds when the cursor last left the 5-pixel box around the anchor; the
     * tooltip waits 700 ms from here.
     */
    private long mouseStillTime = 0L;
    /**
     * Anchor position. It changes only when the cursor leaves the 5-pixel box around it, so slow
     * drift inside the box keeps the timer running.
     */
    private int lastMouseX = 0;
    private int lastMouseY = 0;
    private static String[] encodedParts;
    /**
     * Numeric table read by every method; it must be filled before the other initializers run.
     */
    private static int[] constants;
    /**
     * Index 0 is a suffix that switches a line's text color; index 1 is put between the tooltip
     * key and the line number.
     */
    private static String[] strings;

    static
    {
        // Runs first because the next two calls index constants and would otherwise throw
        // NullPointerException.
        initConstants();
        initEncodedParts();
        initStrings();
    }

    public TooltipManager(GuiWidget guiScreen)
    {
        this.guiScreen = guiScreen;
    }

    public void drawTooltips(int mouseX, int mouseY, List buttons)
    {
        // The mouse counts as still when both axes are within 5 pixels of the anchor; otherwise
        // control falls through to reset the anchor and timer.
        if (Math.abs(mouseX - this.lastMouseX) <= TooltipManager.constants[1] && Math.abs(mouseY - this.lastMouseY) <= TooltipManager.constants[1])
        {
            // Draws only once now minus mouseStillTime is at least 700 ms.
            if (isNonNegative(compareLongs(System.currentTimeMillis(), this.mouseStillTime + (long)TooltipManager.constants[2])))
            {
                // The box is 300 pixels wide and centered: with width 400, i = 400/2 - 150 = 50
                // and k = 50 + 300 = 350.
                int i = ((GuiWidget)this.guiScreen).width / TooltipManager.constants[3] - TooltipManager.constants[4];
                int j = ((GuiWidget)this.guiScreen).height / TooltipManager.constants[5] - TooltipManager.constants[6];

                // With height 240, j = 240/6 - 7 = 33; a mouseY of 100 is at most 33 + 98, so the
                // box moves down to j = 138.
                if (isAtMost(mouseY, j + TooltipManager.constants[7]))
                {
                    j += 105;
                }

                int k = i + TooltipManager.constants[4] + TooltipManager.constants[4];
                // The box is 94 pixels tall (84 + 10).
                int l = j + TooltipManager.constants[8] + TooltipManager.constants[9];
                Button button = this.getSelectedButton(mouseX, mouseY, buttons);

                // Only IOptionControl buttons get tooltips; a null button fails instanceof and
                // nothing is drawn.
                if (isNonZero(button instanceof IOptionControl ? 1 : 0))
                {
                    IOptionControl ioptioncontrol = (IOptionControl)button;
                    Registry.Option option = ioptioncontrol.getOption();
                    String[] lines = getTooltipLines(option);

                    if (isNull(lines))
                    {
                        return;
                    }

                    // The same color is passed for both gradient ends, so the fill is uniform.
                    DrawUtils.drawGradientRect(this.guiScreen, i, j, k, l, TooltipManager.constants[10], TooltipManager.constants[10]);

                    for (int i1 = TooltipManager.constants[0]; i1 < lines.length; ++i1)
                    {
                        String s = lines[i1];
                        int j1 = TooltipManager.constants[11];

                        // Lines ending with strings[0] use the second text color instead of the
                        // default.
                        if (isNonZero(s.endsWith(TooltipManager.strings[TooltipManager.constants[0]]) ? 1 : 0))
                        {
                            j1 = TooltipManager.constants[12];
                        }

                        FontRenderer fontrenderer = Minecraft.getInstance().fontRenderer;
                        fontrenderer.drawString(s, (float)(i + TooltipManager.constants[1]), (float)(j + TooltipManager.constants[1] + i1 * TooltipManager.constants[13]), j1);
                    }
                }
            }

            // Returning here without touching the anchor keeps the rest timer running across
            // frames.
            return;
        }

        // The cursor left the box, so the rest period restarts from this position.
        this.lastMouseX = mouseX;
        this.lastMouseY = mouseY;
        this.mouseStillTime = System.currentTimeMillis();
    }

    private Button getSelectedButton(int mouseX, int mouseY, List buttons)
    {
        // Returns the first button in list order whose rectangle holds the cursor, or null when
        // none does or the list is empty.
        for (int i = TooltipManager.constants[0]; isLessThan(i, buttons.size()); ++i)
        {
            Button guibutton = (Button)buttons.get(i);
            int j = DrawUtils.getButtonWidth(guibutton);
            int k = DrawUtils.getButtonHeight(guibutton);
            // Left and top edges are inclusive, right and bottom exclusive: a button at x 10 with
            // width 20 covers mouseX 10 to 29.
            boolean flag = isAtLeast(mouseX, guibutton.x) && isAtLeast(mouseY, guibutton.y) && isLessThan(mouseX, guibutton.x + j) && isLessThan(mouseY, guibutton.y + k);

            if (isNonZero(flag ? TooltipManager.constants[14] : TooltipManager.constants[0]))
            {
                return guibutton;
            }
        }

        return null;
    }

    private static String[] getTooltipLines(Registry.Option option)
    {
        String s = option.getTooltipKey();
        return getTooltipLines(s);
    }

    private static String[] getTooltipLines(String key)
    {
        List<String> list = new ArrayList();

        // Looks up at most 10 lines, numbered from 1 as key + strings[1] + "1" and so on.
        for (int i = TooltipManager.constants[0]; isLessThan(i, TooltipManager.constants[9]); ++i)
        {
            String s = String.valueOf(new StringBuilder().append(key).append(TooltipManager.strings[TooltipManager.constants[14]]).append(i + TooltipManager.constants[14]));
            String s1 = Lang.get(s, (String)null);

            // The first missing number ends the list, so any lines after a gap are never shown.
            if (isNull(s1))
            {
                break;
            }

            list.add(s1);
        }

        // No lines gives null, which drawTooltips treats as no tooltip.
        if (isNonPositive(list.size()))
        {
            return null;
        }
        else
        {
            String[] lines = (String[])(String[])list.toArray(new String[list.size()]);
            return lines;
        }
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static int compareLongs(long left, long right)
    {
        // Returns -1, 0 or 1, so isNonNegative on the result means left >= right.
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    private static void initConstants()
    {
        TooltipManager.constants = new int[17];
        TooltipManager.constants[0] = 0;
        TooltipManager.constants[1] = 5;
        TooltipManager.constants[2] = 700;
        TooltipManager.constants[3] = 2;
        TooltipManager.constants[4] = 150;
        TooltipManager.constants[5] = 6;
        TooltipManager.constants[6] = 7;
        TooltipManager.constants[7] = 98;
        TooltipManager.constants[8] = 84;
        TooltipManager.constants[9] = 10;
        TooltipManager.constants[10] = -536870912;
        TooltipManager.constants[11] = 14540253;
        TooltipManager.constants[12] = 16719904;
        TooltipManager.constants[13] = 11;
        TooltipManager.constants[14] = 1;
        TooltipManager.constants[15] = 3;
        TooltipManager.constants[16] = 8;
    }

    private static void initStrings()
    {
        // Two slots; when encodedParts is null both stay null.
        TooltipManager.strings = new String[TooltipManager.constants[3]];
        if (encodedParts == null) return;
        // Each string comes from a pair of parts: parts 0 and 1 give strings[0], and parts 2 and 3
        // give strings[1].
        TooltipManager.strings[TooltipManager.constants[0]] = decrypt(TooltipManager.encodedParts[TooltipManager.constants[0]], TooltipManager.encodedParts[TooltipManager.constants[14]]);
        TooltipManager.strings[TooltipManager.constants[14]] = decrypt(TooltipManager.encodedParts[TooltipManager.constants[3]], TooltipManager.encodedParts[TooltipManager.constants[15]]);
        // The parts are dropped once both strings are decrypted.
        TooltipManager.encodedParts = null;
    }

    // The encoded strings and their keys are stored in the source file name of this class
    private static void initEncodedParts()
    {
        // Frame 0 is this method, so this reads the class's own source file name. If the name is
        // null or is packed but lacks the markers, this throws and the class fails to initialize.
        String s = (new Exception()).getStackTrace()[TooltipManager.constants[0]].getFileName();
        // A plain file name carries no packed parts, so encodedParts is left null.
        if (s.matches("[\\w$]+\\.java")) return;
        // Keeps the text between the first "ä" and the last "ü" and splits it on "ö".
        TooltipManager.encodedParts = s.substring(s.indexOf("ä") + TooltipManager.constants[14], s.lastIndexOf("ü")).split("ö");
    }

    // Decrypts a Base64 DES string whose key is the first 8 bytes of the MD5 of the given key text
    private static String decrypt(String encoded, String key)
    {
        try
        {
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), TooltipManager.constants[16]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(TooltipManager.constants[3], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // Any failure, such as bad Base64, a wrong key or bad padding, is printed and yields
            // null for that strings entry.
            return null;
        }
    }

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static boolean isNonNegative(int value)
    {
        return value >= 0;
    }

    private static boolean isAtLeast(int left, int right)
    {
        return left >= right;
    }

    private static boolean isAtMost(int left, int right)
    {
        return left <= right;
    }

    private static boolean isNonPositive(int value)
    {
        return value <= 0;
    }
}
