/*
 * Checks Timer: hasReached(200) is false at once, true after a 250 ms sleep, and false again after
 * reset starts the count over.
 */
package net.fenvavex.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimerTest {

    @Test
    void reachesATimeAndStartsAgainOnReset() throws InterruptedException {
        Timer timer = new Timer();
        assertFalse(timer.hasReached(200));
        Thread.sleep(250);
        assertTrue(timer.hasReached(200));
        timer.reset();
        assertFalse(timer.hasReached(200));
    }
}
