/*
 * Adds right-click handling to a screen. After the normal click processing, a right click on a
 * visible, enabled button plays its press sound and is passed to actionPerformedRightClick, which
 * does nothing here and is left for subclasses to override. getSelectedButton does the hit test
 * and is public and static.
 */
package optifine;

import java.io.IOException;
import java.util.List;

import unnamed.Button;
import unnamed.ButtonMetrics;
import unnamed.GuiWidget;

public class GuiScreenOF extends GuiWidget
{
    /**
     * Holds 1 in slot 0 and 0 in slot 1; these serve as the right-button code and as true/false
     * flags.
     */
    private static int[] numbers;

    static
    {
        initNumbers();
    }

    private static boolean isGreaterOrEqual(int left, int right)
    {
        return left >= right;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        // Right mouse button
        if (isEqual(mouseButton, numbers[0]))
        {
            Button button = getSelectedButton(this.buttonList, mouseX, mouseY);

            // Hidden or disabled buttons, and clicks that miss every button, are ignored.
            if (isNotNull(button) && isNonZero(button.enabled ? numbers[0] : numbers[1]))
            {
                button.playPressSound(this.mc.getSoundHandler());
                this.actionPerformedRightClick(button);
            }
        }
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isEqual(int left, int right)
    {
        return left == right;
    }

    private static void initNumbers()
    {
        numbers = new int[2];
        numbers[0] = " ".length();
        numbers[1] = 0;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    public static Button getSelectedButton(List<Button> listButtons, int x, int y)
    {
        // Scans the list in order, so where buttons overlap, the earliest visible one wins.
        for (int index = numbers[1]; isLessThan(index, listButtons.size()); ++index)
        {
            Button button = listButtons.get(index);

            if (isNonZero(button.visible ? numbers[0] : numbers[1]))
            {
                int width = ButtonMetrics.getButtonWidth(button);
                int height = ButtonMetrics.getButtonHeight(button);

                // Bounds are half-open: for a button at x 10 with width 200, x 209 hits and x 210
                // misses.
                if (isGreaterOrEqual(x, button.xPosition) && isGreaterOrEqual(y, button.yPosition) && isLessThan(x, button.xPosition + width) && isLessThan(y, button.yPosition + height))
                {
                    return button;
                }
            }


            if (-" ".length() > " ".length())
            {
                return null;
            }
        }

        // Returns null for an empty list or when no visible button contains the point.
        return null;
    }

    protected void actionPerformedRightClick(Button button) throws IOException
    {
    }

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }
}
