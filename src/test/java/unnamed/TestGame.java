package unnamed;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the game stand-in once per test run, behind the sign-in, as the sign-in window does once a
 * sign-in is accepted, with its folder in a temporary directory; later calls run more frames.
 */
public class TestGame {
    private static ave game;

    public static synchronized ave run(int frames) {
        try {
            if (game == null) {
                File dir = Files.createTempDirectory("falcun").toFile();
                game = new ave(new bao(new bao.User(new Session("Tester")), 854, 480, new bao.Folders(dir)));
            }
            System.setProperty("falcun.frames", String.valueOf(frames));
            game.a();
            return game;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
