// Stand-in for the game's main loop; not the game's code. The first run opens the window, puts the
// player in an empty world and has Forge load the mods; then each frame hands keys and the mouse to
// the open screen or to Forge's input events, ticks twenty times a second, fires the render events,
// has the client's scoreboard module draw the sidebar's objective, draws the open screen and shows
// the frame. It stops when the window closes (and closes it), or after the number of frames the
// setting falcun.frames gives; a later run goes on from there.
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import net.fenvavex.Falcun;
import net.fenvavex.module.mods.ScoreboardHUD;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class GameLoop {
    private final ave mc;

    public GameLoop(ave mc) {
        this.mc = mc;
    }

    public void run() {
        try {
            if (!Display.isCreated()) {
                Display.setDisplayMode(new DisplayMode(mc.d, mc.e));
                Display.setTitle("Minecraft 1.8.9");
                Display.create();
                Keyboard.create();
                Mouse.create();
                mc.setWorld(new bdb(), new bew(mc.L().c()));
                Loader.loadMods();
            }
            loop(Integer.getInteger("falcun.frames", -1));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (Display.isCloseRequested()) {
            Mouse.destroy();
            Keyboard.destroy();
            Display.destroy();
        }
    }

    private void loop(int frames) throws Exception {
        long nextTick = System.currentTimeMillis(), second = nextTick;
        int fps = 0;
        while (!Display.isCloseRequested() && frames-- != 0) {
            input();
            while (System.currentTimeMillis() >= nextTick) {
                tick();
                nextTick += 50;
            }
            float partial = Math.min(1, (System.currentTimeMillis() - nextTick + 50) / 50f);
            render(partial);
            Display.update();
            fps++;
            if (System.currentTimeMillis() - second >= 1000) {
                // Chunk updates always read 0 here, as no chunks are built; the game's debug text
                // counts the chunks it really rebuilt.
                mc.C = fps + " fps, 0 chunk updates";
                fps = 0;
                second = System.currentTimeMillis();
            }
        }
    }

    private void input() throws Exception {
        ScaledResolution res = new ScaledResolution(mc);
        while (Keyboard.next()) {
            if (mc.currentScreen != null) {
                if (Keyboard.getEventKeyState()) {
                    mc.currentScreen.handleKey(Keyboard.getEventCharacter(), Keyboard.getEventKey());
                }
            } else {
                FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
            }
        }
        while (Mouse.next()) {
            MinecraftForge.EVENT_BUS.post(new MouseEvent());
            // Only button presses and releases reach the screen here; the game's screen also gets
            // pointer drags through mouseClickMove and reads the wheel.
            if (mc.currentScreen != null && Mouse.getEventButton() >= 0) {
                int x = Mouse.getEventX() * res.getScaledWidth() / mc.d;
                int y = res.getScaledHeight() - Mouse.getEventY() * res.getScaledHeight() / mc.e - 1;
                mc.currentScreen.handleMouse(x, y, Mouse.getEventButton(), Mouse.getEventButtonState());
            }
        }
    }

    private void tick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        mc.u().processIncoming(mc);
        if (mc.h != null) {
            FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, mc.h));
            mc.h.ticksExisted++;
            // The player tick here only ages the player and sets it to its own position; the
            // game's tick also runs its movement and physics between the two events.
            mc.h.setPosition(mc.h.s, mc.h.t, mc.h.u);
            FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, mc.h));
        }
        if (mc.f != null) {
            mc.f.time++;
        }
        if (mc.currentScreen != null) {
            mc.currentScreen.updateScreen();
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void render(float partial) {
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partial));
        GL11.glViewport(0, 0, mc.d, mc.e);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        if (mc.f != null) {
            biu view = mc.af();
            view.h = view.renderPosX = bhc.b = mc.h.s;
            view.i = view.renderPosY = bhc.c = mc.h.t;
            view.j = view.renderPosZ = bhc.d = mc.h.u;
            view.e = mc.h.y;
            view.f = mc.h.z;
            for (wn player : mc.f.j) {
                MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre(player, player.s - mc.h.s, player.t - mc.h.t, player.u - mc.h.u));
            }
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partial));
        }
        ScaledResolution res = new ScaledResolution(mc);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, res.getScaledWidth(), res.getScaledHeight(), 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        if (mc.f != null) {
            // Only this plain event and the FOOD and ALL posts fire here; Forge's overlay posts a
            // Pre and a Post around each element it draws.
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent(partial, RenderGameOverlayEvent.ElementType.ALL));
            ScoreObjective sidebar = mc.f.getScoreboard().getObjectiveInDisplaySlot(1);
            if (sidebar != null) {
                Falcun.MM.get(ScoreboardHUD.class).renderScoreboard(sidebar, res);
            }
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partial, RenderGameOverlayEvent.ElementType.FOOD));
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partial, RenderGameOverlayEvent.ElementType.ALL));
        }
        if (mc.currentScreen != null) {
            int x = Mouse.getX() * res.getScaledWidth() / mc.d;
            int y = res.getScaledHeight() - Mouse.getY() * res.getScaledHeight() / mc.e - 1;
            mc.currentScreen.drawScreen(x, y, partial);
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partial));
    }
}
