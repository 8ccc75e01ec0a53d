/*
 * Sorts LWJGL display modes in ascending order by width, then height, then bits per pixel, then
 * refresh rate. Modes equal on all four return the value stored in a one-element array that the
 * static initializer fills.
 */
package optifine;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public class DisplayModeComparator implements Comparator
{
    private static int[] fallbackResult;

    @Override
    public int compare(Object first, Object second)
    {
        DisplayMode firstMode = (DisplayMode)first;
        DisplayMode secondMode = (DisplayMode)second;
        // For example, comparing 1920x1080 with 1280x1024 returns 640 from the widths, so the 1920
        // mode sorts after the other.
        return isDifferent(firstMode.getWidth(), secondMode.getWidth()) ? firstMode.getWidth() - secondMode.getWidth() : (isDifferent(firstMode.getHeight(), secondMode.getHeight()) ? firstMode.getHeight() - secondMode.getHeight() : (isDifferent(firstMode.getBitsPerPixel(), secondMode.getBitsPerPixel()) ? firstMode.getBitsPerPixel() - secondMode.getBitsPerPixel() : (isDifferent(firstMode.getFrequency(), secondMode.getFrequency()) ? firstMode.getFrequency() - secondMode.getFrequency() : DisplayModeComparator.fallbackResult[0])));
    }

    private static void initFallbackResult()
    {
        // Result returned when all compared properties are equal
        fallbackResult = new int[1];
        fallbackResult[0] = 0;
    }

    private static boolean isDifferent(int first, int second)
    {
        return first != second;
    }

    /**
     * This runs when the class initializes, so the array is filled before compare can read it.
     */
    static
    {
        initFallbackResult();
    }
}
