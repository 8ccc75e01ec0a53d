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

/** Sharing a profile uploads each of its files with the share code to the profile server. */
class ProfileShareTest {

    @Test
    void aSharedFileArrivesUnderItsCode() throws Exception {
        TestGame.run(1);
        Path stored = Files.createTempDirectory("profiles");
        Path file = Files.createTempFile("settings", ".txt");
        Files.write(file, "Ping Location:true".getBytes(StandardCharsets.UTF_8));
        HttpServer server = ProfileServer.start(0, stored);
        System.setProperty("falcun.profile.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            Field unique = GuiFalcunProfile.class.getDeclaredField("unique");
            unique.setAccessible(true);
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
