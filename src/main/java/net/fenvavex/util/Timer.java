package net.fenvavex.util;

/**
 * Measures the time since it was made or last reset.
 */
public class Timer {
    private long last = System.currentTimeMillis();

    public boolean hasReached(double milliseconds) {
        return System.currentTimeMillis() - last >= milliseconds;
    }

    public void reset() {
        last = System.currentTimeMillis();
    }
}
