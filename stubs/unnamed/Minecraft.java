// Stand-in for the game client (short name ave); not the game's code. One instance exists, made by
// the start configuration; its fields are kept under both the plain and the short names.
package unnamed;

import java.io.File;
import java.net.Proxy;

public class Minecraft {
    static ave instance;

    public bew h;
    public EntityPlayerSP thePlayer;
    public bdb f;
    public WorldClient theWorld;
    public avn k;
    public FontRenderer fontRendererObj;
    public FontRenderer fontRenderer;
    public avh t;
    public GameSettings gameSettings;
    public auh.Hit s;
    public GuiScreen currentScreen;
    public int d, e;
    public int displayWidth, displayHeight;
    public File mcDataDir;
    public String C = "";
    public boolean renderChunksMany = true;
    public final RenderItem R = new RenderItem();
    public Thread gameThread;
    final ResourceManager resourceManager = new ResourceManager();
    final TextureMap textureMap = new TextureMap();
    final NetHandlerPlayClient netHandler = new NetHandlerPlayClient();
    public final RenderGlobal g = new RenderGlobal();
    public final PlayerControllerMP c = new PlayerControllerMP(this, netHandler);
    public final GuiIngame ingameGUI = new GuiIngame();
    final biu renderManager = new biu();
    final TextureManager textureManager = new TextureManager();
    final SoundHandler soundHandler = new SoundHandler();
    Session session;
    boolean paused;

    public static Minecraft getMinecraft() {
        return instance;
    }

    public static Minecraft A() {
        return instance;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Proxy getProxy() {
        return Proxy.NO_PROXY;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public TextureMap T() {
        return textureMap;
    }

    public Entity getRenderViewEntity() {
        return renderManager.c;
    }

    public void a(GuiScreen screen) {
        displayGuiScreen(screen);
    }

    public void displayGuiScreen(GuiScreen screen) {
        if (currentScreen != null) {
            currentScreen.onGuiClosed();
        }
        // A null screen simply closes here; the game opens its main menu when no world is loaded,
        // or the game-over screen for a dead player, and Forge may swap the screen through
        // GuiOpenEvent.
        currentScreen = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            screen.setWorldAndResolution(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        }
    }

    public biu af() {
        return renderManager;
    }

    public RenderManager getRenderManager() {
        return renderManager;
    }

    public TextureManager P() {
        return textureManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public NetHandlerPlayClient u() {
        return netHandler;
    }

    public SoundHandler getSoundHandler() {
        return soundHandler;
    }

    public Session L() {
        return session;
    }

    public boolean isGamePaused() {
        return paused;
    }

    /**
     * Puts a player into a world, under both names, with its entry in the connection's player list.
     */
    public void setWorld(bdb world, bew player) {
        f = world;
        theWorld = world;
        h = player;
        thePlayer = player;
        renderManager.c = player;
        if (world != null && player != null) {
            world.j.add(player);
            netHandler.addPlayerInfo(player.e_(), player.aK(), new bdc(0, new jy("textures/entity/steve.png")));
        }
    }
}
