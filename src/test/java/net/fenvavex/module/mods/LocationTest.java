/*
 * Turns on the Location module and presses P with a java.awt.Robot over the game window. It reads
 * the private location field by reflection to see that a ping was set. Then it waits past the
 * ping's age and checks that the field has been cleared. Location.age is static, so the test
 * shortens it to 1 and restores the old value after disabling the module.
 */
package net.fenvavex.module.mods;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.Display;

import net.fenvavex.Falcun;
import unnamed.TestGame;

/** Ping Location: P sets a ping where the player stands, and it is gone once its time is up. */
class LocationTest {

    @Test
    void aPingIsClearedOnceItsTimeIsUp() throws Exception {
        TestGame.run(1).displayGuiScreen(null);
        Location location = Falcun.MM.get(Location.class);
        Field ping = Location.class.getDeclaredField("location");
        ping.setAccessible(true);
        int age = Location.age;
        Location.age = 1;
        location.Enable();
        Robot robot = new Robot();
        robot.mouseMove(Display.getX() + 100, Display.getY() + 100);
        robot.keyPress(KeyEvent.VK_P);
        robot.keyRelease(KeyEvent.VK_P);
        robot.waitForIdle();
        TestGame.run(5);
        // The ping field is read straight off the module instance, since the module exposes no
        // getter for it here.
        assertNotNull(ping.get(location), "P sets the ping");
        Thread.sleep(1100);
        TestGame.run(3);
        assertNull(ping.get(location), "a ping older than its age is cleared");
        location.Disable();
        Location.age = age;
    }
}
