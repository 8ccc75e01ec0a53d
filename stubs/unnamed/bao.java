// Stand-in for the game's start configuration: the user's session, the window size and the game's
// folder, as the program's arguments give them. Not the game's code.
package unnamed;

import java.io.File;

public class bao {
    public static class User {
        public final Session a;

        public User(Session session) {
            this.a = session;
        }
    }

    public static class Folders {
        public final File a;

        public Folders(File gameDir) {
            this.a = gameDir;
        }
    }

    public final User a;
    public final Folders c;
    public final int width, height;

    public bao(User user, int width, int height, Folders folders) {
        this.a = user;
        this.width = width;
        this.height = height;
        this.c = folders;
    }
}
