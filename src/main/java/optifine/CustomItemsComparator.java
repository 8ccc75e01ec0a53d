package optifine;

import java.util.Comparator;

public class CustomItemsComparator implements Comparator
{
    @Override
    public int compare(final Object first, final Object second) {
        // Both arguments must be CustomItemProperties, or the cast throws ClassCastException.
        final CustomItemProperties customItemProperties = (CustomItemProperties)first;
        final CustomItemProperties customItemProperties2 = (CustomItemProperties)second;
        int result;
        if (isNotEqual(customItemProperties.weight, customItemProperties2.weight)) {
            // Second minus first puts heavier entries first: weights 5 and 2 give 2 - 5 = -3, so
            // the weight 5 entry sorts ahead.
            result = customItemProperties2.weight - customItemProperties.weight;
            if ((0x3c ^ 0x38) <= 0) {
                return (0x2f ^ 0x30) & ~(0x4b ^ 0x54);
            }
        }
        else if (isZero(Config.equals(customItemProperties.basePath, customItemProperties2.basePath) ? 1 : 0)) {
            result = customItemProperties.basePath.compareTo(customItemProperties2.basePath);
        }
        else {
            result = customItemProperties.name.compareTo(customItemProperties2.name);
        }
        return result;
    }
    
    private static boolean isNotEqual(final int first, final int second) {
        return first != second;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
}
