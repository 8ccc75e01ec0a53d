// Stand-in for the game client (short name of Minecraft): the start configuration makes it, and its
// run method a() is the game loop (see GameLoop). Not the game's code.
package unnamed;

public class ave extends Minecraft {
    final bao config;

    public ave(bao config) {
        this.config = config;
        this.session = config.a.a;
        this.mcDataDir = config.c.a;
        this.t = new Registry();
        this.gameSettings = t;
        this.k = new avn();
        this.fontRendererObj = k;
        this.fontRenderer = k;
        this.d = this.displayWidth = config.width;
        this.e = this.displayHeight = config.height;
        this.gameThread = Thread.currentThread();
        instance = this;
    }

    public static ave A() {
        return instance;
    }

    public void a() {
        new GameLoop(this).run();
    }
}
