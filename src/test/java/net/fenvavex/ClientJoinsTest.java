/*
 * Runs the client inside a test game and checks it end to end: setup once the game is up, the key
 * binding, rich presence, the scoreboard module, the right-shift menu toggle, notifications,
 * incoming packets reaching chat, emote drawing, and downloads from a local HTTP server. Each test
 * gets the game from TestGame.run and calls it again after a change, so the game runs before the
 * result is checked. Module and screen state is put back afterwards.
 */
package net.fenvavex;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import net.fenvavex.event.EventSystem;
import net.fenvavex.gui.menu.GuiFalcun;
import net.fenvavex.module.mods.Gui;
import net.fenvavex.module.mods.PotionStatus;
import net.fenvavex.module.mods.ScoreboardHUD;
import net.fenvavex.util.NotifyManager;
import unnamed.ChatComponentText;
import unnamed.TestGame;
import unnamed.TextPacket;
import unnamed.ave;

/** The client as the game runs it: set up once the game is up, key binds, module events, notifications, URLs. */
class ClientJoinsTest {

    @Test
    void theGameLoadsTheModAndSetsItUp() {
        ave game = TestGame.run(3);
        assertTrue(Falcun.loaded, "getReady ran once the game was up");
        assertTrue(game.gameSettings.keyBindings.contains(net.fenvavex.util.ModKeys.dab), "the client's key binding joined the game's");
        assertTrue(Falcun.partialTicks >= 0);
    }

    @Test
    void theDiscordPresenceNamesThePlayer() throws Exception {
        TestGame.run(1);
        net.fenvavex.discord.DiscordRPC rpc = new net.fenvavex.discord.DiscordRPC(1L);
        rpc.loadRPC();
        // The presence client is a private field, so it is read through reflection to inspect what
        // loadRPC set.
        Field field = net.fenvavex.discord.DiscordRPC.class.getDeclaredField("ipcClient");
        field.setAccessible(true);
        com.jagrosh.discordipc.IPCClient client = (com.jagrosh.discordipc.IPCClient) field.get(rpc);
        assertTrue(client.getRichPresence().getState().endsWith("Tester"), "the state ends with the session's name");
        rpc.setDetails("In a menu");
        assertEquals("In a menu", client.getRichPresence().getDetails());
    }

    @Test
    void theGameDrawsTheSidebarsObjectiveThroughTheScoreboardModule() {
        ave game = TestGame.run(1);
        unnamed.Scoreboard scoreboard = game.f.getScoreboard();
        ScoreboardHUD hud = Falcun.MM.get(ScoreboardHUD.class);
        // Scale 1 and position 0 give a known start; posX stays 0 until the enabled module places
        // the sidebar.
        hud.scale = ScoreboardHUD.scaled = 1;
        hud.posX = 0;
        scoreboard.setObjectiveInDisplaySlot(1, scoreboard.addObjective("Kills"));
        TestGame.run(2);
        assertEquals(0, hud.posX, "nothing is placed while the module is off");
        hud.Enable();
        TestGame.run(2);
        hud.Disable();
        // The objective is cleared from the sidebar slot so that later tests draw no sidebar.
        scoreboard.setObjectiveInDisplaySlot(1, null);
        // The expected value is 854 / 2 - 5 * 6 - 3 = 424: half of 854, less 30 for the five
        // characters of "Kills" at 6 each, less 3.
        assertEquals(854 / 2 - 5 * 6 - 3, hud.posX, 0.001, "the title's width from the right edge");
    }

    @Test
    void rightShiftTogglesTheGuiModuleWhichOpensTheMenu() throws Exception {
        ave game = TestGame.run(1);
        game.a((unnamed.GuiScreen) null);
        // Keys reach the client through the key event. Code 0 toggles nothing, and 54, right shift
        // in LWJGL's keyboard codes, toggles the Gui module.
        EventSystem.eKey.call(0);
        assertNull(game.currentScreen, "key 0 toggles nothing");
        EventSystem.eKey.call(54);
        assertTrue(game.currentScreen instanceof GuiFalcun, "the Gui module's Enable opens the menu");
        assertFalse(Falcun.MM.get(Gui.class).enabled, "and leaves the module off, so the next press opens it again");
        net.fenvavex.gui.menu.Element selected = GuiFalcun.selectedElement;
        boolean[] drawn = {false};
        // The selected element is swapped for one that only records whether draw was called, and
        // the original is put back after two runs.
        GuiFalcun.selectedElement = new net.fenvavex.gui.menu.Element() {
            public void draw(int x, int y, int mouseX, int mouseY) { drawn[0] = true; }
            public void mouseClicked(int mouseX, int mouseY, int button) {}
            public void mouseReleased(int mouseX, int mouseY, int state) {}
            public void keyTyped(char typedChar, int keyCode) {}
            public void setupSubElements() {}
        };
        TestGame.run(2);
        GuiFalcun.selectedElement = selected;
        assertTrue(drawn[0], "with no profile list the menu still draws through to its selected element");
        game.a((unnamed.GuiScreen) null);
    }

    @Test
    void aModulesHandlersRunOnlyWhileItIsOn() {
        TestGame.run(1);
        ScoreboardHUD scoreboard = Falcun.MM.get(ScoreboardHUD.class);
        ScoreboardHUD.scaled = 1.5;
        scoreboard.Enable();
        TestGame.run(2);
        assertEquals(1.5, scoreboard.scale);
        // While the module is enabled it copies the static scaled value into scale. After Disable,
        // changing scaled to 2.0 leaves scale at 1.5, which shows its handler no longer runs.
        scoreboard.Disable();
        ScoreboardHUD.scaled = 2.0;
        TestGame.run(2);
        assertEquals(1.5, scoreboard.scale);
    }

    @Test
    @SuppressWarnings("unchecked")
    void notificationsAreDrawnWhilePotionStatusIsOnAndDroppedWhenDue() throws Exception {
        TestGame.run(1);
        // The notification map is private and static, so it is reached through reflection and
        // emptied to start from a known count.
        Field field = NotifyManager.class.getDeclaredField("all");
        field.setAccessible(true);
        Map<Long[], String[]> all = (Map<Long[], String[]>) field.get(null);
        all.clear();
        PotionStatus potionStatus = Falcun.MM.get(PotionStatus.class);
        // A 300 ms notification followed by a 400 ms sleep is already due before the game runs,
        // yet with Potion Status off it stays in the map.
        NotifyManager.add(300, "soon");
        potionStatus.Disable();
        Thread.sleep(400);
        TestGame.run(2);
        assertEquals(1, all.size(), "nothing is drawn or dropped while Potion Status is off");
        potionStatus.Enable();
        TestGame.run(2);
        assertTrue(all.isEmpty(), "a notification whose time is up is dropped");
        NotifyManager.add(60000, "later");
        TestGame.run(2);
        assertEquals(1, all.size());
        all.clear();
        potionStatus.Disable();
    }

    @Test
    void packetsTheGameTakesInReachThePacketEvent() {
        ave game = TestGame.run(1);
        // The packet received through game.u() must end up as the last chat line after three runs.
        game.u().receive(new TextPacket(new ChatComponentText("hello")));
        TestGame.run(3);
        assertEquals("hello", game.ingameGUI.getChatGUI().lines.get(game.ingameGUI.getChatGUI().lines.size() - 1).getText());
    }

    @Test
    void emotesAreDrawnOverThePlayersInView() {
        ave game = TestGame.run(1);
        // The bound texture is cleared first, so a non-null value afterwards comes from drawing
        // during these two runs.
        game.P().bound = null;
        TestGame.run(2);
        assertNotNull(game.P().bound, "the emote's texture was bound for the player in view");
    }

    /**
     * Answers every request to the path with status 200, the given body and its exact length, then
     * closes the exchange.
     */
    private static void serve(HttpServer server, String path, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @Test
    void urlsAreReadAndCapesAndFilesDownloaded() throws Exception {
        ave game = TestGame.run(1);
        // Port 0 lets the system pick a free port, which is read back to build the base address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(server, "/list", "cape-a\ncape-b".getBytes(StandardCharsets.UTF_8));
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(100, 40, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", png);
        serve(server, "/cape.png", png.toByteArray());
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("cape-a\ncape-b", Falcun.getURL(base + "/list"));
            assertEquals("cape-a\ncape-b", GuiFalcun.getURL(base + "/list"));
            // A path with no handler and an unparsable address both give an empty string rather
            // than an exception.
            assertEquals("", Falcun.getURL(base + "/missing"));
            assertEquals("", Falcun.getURL("not an address"));

            java.io.File saved = java.io.File.createTempFile("falcun", ".txt");
            net.fenvavex.gui.menu.GuiFalcunProfile.downloadFile(base + "/list", saved.getPath());
            assertEquals("cape-a\ncape-b", new String(java.nio.file.Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

            game.h.setLocationOfCape(null);
            net.fenvavex.gui.menu.GuiManager.downloadCape(game.h, base + "/cape.png");
            // The cape need not be set when downloadCape returns, so the test polls up to 50 times
            // at 50 ms, about 2.5 seconds, for its location.
            for (int i = 0; i < 50 && game.h.getLocationCape() == null; i++) {
                Thread.sleep(50);
            }
            assertNotNull(game.h.getLocationCape(), "the downloaded cape is put on the player");
            // The 100-pixel-wide image is stored at width 128 after reshaping.
            assertEquals(128, game.P().loaded.get(game.h.getLocationCape()).getWidth(), "the reshaped cape is the texture at its location");
        } finally {
            server.stop(0);
        }
    }
}
