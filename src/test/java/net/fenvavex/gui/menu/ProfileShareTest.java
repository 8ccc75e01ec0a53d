/*
 * Drives GuiFalcunProfile in two ways. The first test clicks the screen's name field and then its
 * share-code field, and checks that a typed key reaches only the field clicked last. The second
 * test calls uploadImageToServer against a ProfileServer on loopback and looks for the file under
 * the screen's unique code. Both tests rely on static state of the screen class. The upload test
 * points the screen at the server through the falcun.profile.url system property and clears that
 * property when done.
 */
package net.fenvavex.gui.menu;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import profile.ProfileServer;
import unnamed.TestGame;
import unnamed.ave;

/** The profile screen: it opens, takes typing, and sharing uploads each file with its code. */
class ProfileShareTest {

    @Test
    void theScreenOpensWithNoProfileListAndTypesOnlyIntoTheFieldClickedLast() throws Exception {
        ave game = TestGame.run(1);
        GuiFalcunProfile screen = new GuiFalcunProfile();
        game.a(screen); // the profile list file does not exist yet
        try {
            // xGui and yGui are private static fields read by reflection; the clicks below are
            // offsets from their values, so they land on the same spots wherever those values put
            // the screen.
            Field xGui = GuiFalcunProfile.class.getDeclaredField("xGui"), yGui = GuiFalcunProfile.class.getDeclaredField("yGui");
            xGui.setAccessible(true);
            yGui.setAccessible(true);
            int x = (int) xGui.getDouble(null), y = (int) yGui.getDouble(null);
            screen.a(x + 370, y + 72, 0); // the new profile's name
            screen.a(x + 375, y + 229, 0); // then the share code
            // The name is read after both clicks, so any change a later key makes to it would show
            // in the comparison below.
            String name = GuiFalcunProfile.newProfileName;
            screen.a('k', 37);
            assertTrue(GuiFalcunProfile.enterCode.endsWith("k"));
            assertEquals(name, GuiFalcunProfile.newProfileName, "the name no longer takes the keys");
        } finally {
            game.a((unnamed.GuiScreen) null);
        }
    }

    @Test
    void aSharedFileArrivesUnderItsCode() throws Exception {
        TestGame.run(1);
        Path stored = Files.createTempDirectory("profiles");
        Path file = Files.createTempFile("settings", ".txt");
        Files.write(file, "Ping Location:true".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = ProfileServer.start(0, stored);
        System.setProperty("falcun.profile.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            Field unique = GuiFalcunProfile.class.getDeclaredField("unique");
            unique.setAccessible(true);
            // Fixing unique to a known value tells the test where the upload must land: stored,
            // then abcdefgh, then the file's own name.
            unique.set(null, "abcdefgh");
            assertEquals(200, new GuiFalcunProfile().uploadImageToServer(file.toString()));
            Path arrived = stored.resolve("abcdefgh").resolve(file.getFileName());
            assertEquals("Ping Location:true", new String(Files.readAllBytes(arrived), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
            System.clearProperty("falcun.profile.url");
        }
    }
}
