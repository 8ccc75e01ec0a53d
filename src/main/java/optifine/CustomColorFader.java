package optifine;

import unnamed.Vec3;

public class CustomColorFader
{
    private Vec3 color;
    private long timeUpdate;
    
    public CustomColorFader() {
        this.color = null;
        this.timeUpdate = System.currentTimeMillis();
    }
    
    private static boolean isNull(final Object object) {
        return object == null;
    }
    
    private static int compareDoubles(final double first, final double second) {
        return (first < second) ? -1 : ((first == second) ? 0 : 1);
    }
    
    private static int compareLongs(final long first, final long second) {
        return (first < second) ? -1 : ((first == second) ? 0 : 1);
    }
    
    public Vec3 getColor(final double red, final double green, final double blue) {
        // The first call has nothing to fade from, so it adopts the requested colour at once.
        if (isNull(this.color)) {
            return this.color = new Vec3(red, green, blue);
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = currentTimeMillis - this.timeUpdate;
        // No time has passed since the last step, so the cached colour is returned rather than
        // moving by a zero fraction.
        if (isZero(compareLongs(elapsed, 0L))) {
            return this.color;
        }
        // The timestamp is refreshed before the near-match test, so time spent already at the
        // target is not later taken as one large step.
        this.timeUpdate = currentTimeMillis;
        // When all three channels are within 0.004 of the target, the current colour is returned
        // unchanged instead of snapping exactly onto it.
        if (isNegative(compareDoubles(Math.abs(red - this.color.x), 0.004)) && isNegative(compareDoubles(Math.abs(green - this.color.y), 0.004)) && isNegative(compareDoubles(Math.abs(blue - this.color.z), 0.004))) {
            return this.color;
        }
        double seconds = (double)elapsed * 0.001;
        // Elapsed seconds go through Config.limit with bounds 0 and 1 to give the step fraction;
        // with 0.25, red moving from 0.2 toward 1.0 becomes 0.2 + 0.8 * 0.25 = 0.4.
        final double limit = Config.limit(seconds, 0.0, 1.0);
        final double deltaRed = red - this.color.x;
        final double deltaGreen = green - this.color.y;
        final double deltaBlue = blue - this.color.z;
        final double newRed = this.color.x + deltaRed * limit;
        final double newGreen = this.color.y + deltaGreen * limit;
        final double newBlue = this.color.z + deltaBlue * limit;
        this.color = new Vec3(newRed, newGreen, newBlue);
        return this.color;
    }
    
    private static boolean isNegative(final int value) {
        return value < 0;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
}
