/*
 * Draws the sidebar scoreboard as a draggable, scalable HUD panel and reports its on-screen
 * bounds. renderScoreboard measures up to 15 scores and places the panel against the right edge,
 * shifted by offsetX and offsetY. It draws under a GL scale that pivots on the right edge at the
 * middle of the rows, then stores the scaled bounds in posX, posY and the shared hud size.
 * drawBorderedRect and contains rebuild the same scaled rectangle from the sidebar fields left by
 * the last render, so they only mean something after a render. Filter and label text comes from
 * decodedStrings, which the static initializer fills at class load.
 */
package net.fenvavex.module.mods;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.TEvent;
import net.fenvavex.event.events.EventEmpty;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.gui.drag.HUD;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.fenvavex.util.RenderUtil;

import org.lwjgl.opengl.GL11;

import unnamed.EnumChatFormatting;
import unnamed.Gui;
import unnamed.FontRenderer;
import unnamed.Minecraft;
import unnamed.Score;
import unnamed.ScoreObjective;
import unnamed.ScorePlayerTeam;
import unnamed.Scoreboard;
import unnamed.ScaledResolution;
import unnamed.Team;

@TMod(name = "Scoreboard", cat = TCat.RENDER)
public class ScoreboardHUD extends Mod {

    /**
     * Unscaled left edge of the panel and bottom of its lowest row, set by renderScoreboard from
     * the screen size and offsets.
     */
    private int sidebarX;
    private int sidebarY;

    /**
     * Widest measured text and total row height, before scale is applied.
     */
    private int sidebarWidth;
    private int sidebarHeight;

    @TValue(name = "X", display = false)
    public static int scoreboardX = 0;
    @TValue(name = "Y", display = false)
    public static int scoreboardY = 0;
    @TValue(name = "Scale", min = 0.5, max = 1.5)
    public static double scaled = 1.0;
    @TValue(name = "Show Numbers")
    public static boolean showNumbers = true;

    public static HUD hud;

    /**
     * Pixel shifts added to the computed panel position in renderScoreboard.
     */
    public static int offsetX = 0;
    public static int offsetY = 0;
    /**
     * Holds scale minus one from the last render; it is the factor for the pivot translation and
     * for posX.
     */
    public static float mscale = 1;

    /**
     * Each construction replaces the shared hud and adds the new one to the HUD manager.
     */
    public ScoreboardHUD() {
        hud = new HUD(this, 0, 0);
        Falcun.get.hudManager.add(hud);

    }

    @Override
    public void Enable() {
        super.Enable();
    }

    @Override
    public void Disable() {
        super.Disable();
    }

    @TEvent(id = EnumEvent.TickUI)
    public void onTickUI(EventEmpty e) {
        // The slider value reaches scale only while the overlay is visible, the mod is on and
        // mc.t.aC is false; otherwise the previous scale is kept.
        if (!Falcun.visible)
            return;
        if (!enabled)
            return;

        if (mc.t.aC)
            return;

        scale = scaled;

    }

    public void drawBorderedRect(int bgColor) {
        // With scale 1.5, sidebarX 300, sidebarWidth 100 and sidebarHeight 90: x = 300 - 50 = 250,
        // w = 400, y1 = sidebarY + 22.5, and y sits 135 plus mc.k.a*1.5 above y1 so the title row
        // is covered.
        float scaleOffset = (float) (scale - 1);
        final float x = sidebarX - sidebarWidth * (scaleOffset);
        final float w = (float) (x + sidebarWidth * scale);
        final float y1 = sidebarY + sidebarHeight / 2 * (scaleOffset);
        final float y = (float) ((float) (y1 - (sidebarHeight * scale)) - (mc.k.a * scale));

        RenderUtil.drawBorderedRect(x, y, w, y1, 1, bgColor, 0x5F2D2D2D);
        if (bgColor == Color.GREEN.getRGB()) {
            // A green background also gets a small caption 7 pixels above the box.
            Fonts.ubuntuVerySmall.drawString(decodedStrings[0], x, y - 7, -1);
        }
    }

    /**
     * Same rectangle as drawBorderedRect with strict comparisons, so a point exactly on an edge
     * counts as outside.
     */
    public boolean contains(double sx, double sy) {
        float scaleOffset = (float) (scale - 1);
        final float x = sidebarX - sidebarWidth * (scaleOffset);
        final float w = (float) (x + sidebarWidth * scale);
        final float y1 = sidebarY + sidebarHeight / 2 * (scaleOffset);
        final float y = (float) (y1 - (sidebarHeight * scale));
        return sx > x && sx < w && sy > y - (mc.k.a * scale) && sy < y1;
    }

    @SuppressWarnings("ALL")
    public void renderScoreboard(ScoreObjective objective, ScaledResolution resolution) {
        // Checks the registered instance's flag, not this object's.
        if (!Falcun.get.MM.get(ScoreboardHUD.class).enabled)
            return;

        FontRenderer fontrenderer = Minecraft.A().k;
        Scoreboard scoreboard = objective.a();
        List list = new ArrayList();
        // Width starts at the title width, so the title always fits.
        this.sidebarWidth = fontrenderer.a(objective.d());

        for (Object entry : scoreboard.i(objective)) {
            Score score = (Score) entry;
            String playerName = score.e();

            // Stops after 15 accepted scores; skipped names do not count toward the limit.
            if (list.size() >= 15)
                break;

            // Null names and names beginning with decodedStrings[1] are neither measured nor
            // drawn.
            if (playerName != null)
                if (!playerName.startsWith(decodedStrings[1])) {
                    Team scorePlayerTeam = scoreboard.h(playerName);
                    String scoreText;

                    // Measuring uses decodedStrings[2] or [3] while drawing uses [4] or [5], so
                    // the measured and the drawn strings can differ.
                    if (showNumbers)
                        scoreText = decodedStrings[2] + EnumChatFormatting.m + score.c();
                    else
                        scoreText = decodedStrings[3];

                    String line = ScorePlayerTeam.a(scorePlayerTeam, playerName) + scoreText;

                    this.sidebarWidth = Math.max(this.sidebarWidth, fontrenderer.a(line));
                    list.add(score);
                }
        }

        this.sidebarHeight = list.size() * fontrenderer.a;
        // On a 427 by 240 scaled screen with sidebarWidth 100, sidebarHeight 90 and zero offsets,
        // sidebarX = 427 - 100 - 3 = 324 and sidebarY = 120 + 30 = 150.
        this.sidebarX = resolution.a() - this.sidebarWidth - 3 + offsetX;
        this.sidebarY = resolution.b() / 2 + this.sidebarHeight / 3 + offsetY;
        final int spinDown = this.sidebarX + this.sidebarWidth;
        final int yLevel = this.sidebarY - this.sidebarHeight / 2;

        mscale = (float) scale - 1;
        // Translating by -pivot*(scale-1) before scaling maps the pivot onto itself, so the panel
        // grows outward from that point; with pivot x 424 and scale 1.5, 424 becomes -212 + 636 =
        // 424.
        GL11.glTranslatef(-spinDown * mscale, -yLevel * mscale, 0);
        GL11.glScaled(scale, scale, 1.0D);
        int index = 0;

        for (Object value : list) {
            Score score1 = (Score) value;
            // Rows go upward: the first kept score lands one font height above sidebarY and each
            // later one a further line higher.
            ++index;
            ScorePlayerTeam scorePlayerTeam = scoreboard.h(score1.e());
            String playerLine = ScorePlayerTeam.a(scorePlayerTeam, score1.e());
            String scoreText = EnumChatFormatting.m + decodedStrings[4] + score1.c();

            if (!showNumbers)
                scoreText = decodedStrings[5];

            int right = this.sidebarX + this.sidebarWidth + 1;
            int rowY = this.sidebarY - index * fontrenderer.a;
            // Row background, then the name left-aligned and the score right-aligned against the
            // same right edge.
            Gui.a(this.sidebarX - 2, rowY, right, rowY + fontrenderer.a, 1342177280);
            mc.k.a(playerLine, this.sidebarX, rowY, 553648127);
            mc.k.a(scoreText, right - fontrenderer.a(scoreText), rowY, 553648127);

            // After the topmost row, a darker title bar is drawn one line above it with a
            // one-pixel strip between, and the title is centred by its measured width.
            if (index == list.size()) {
                String title = objective.d();
                Gui.a(this.sidebarX - 2, rowY - fontrenderer.a - 1, right, rowY - 1, 1610612736);
                Gui.a(this.sidebarX - 2, rowY - 1, right, rowY, 1342177280);
                mc.k.a(title, this.sidebarX + (this.sidebarWidth - fontrenderer.a(title)) / 2, rowY - fontrenderer.a, 553648127);
            }
        }

        // Undoing the scale and then the translation, in reverse order, restores the matrix;
        // dropping either step leaves later drawing transformed.
        GL11.glScaled(1 / scale, 1 / scale, 1.0D);
        GL11.glTranslatef(spinDown * mscale, yLevel * mscale, 0);

        // Same scaled bounds as contains but without the title row, truncated to ints for the HUD
        // size; with the example numbers posX is 250 and the width 150.
        this.posX = (sidebarX - sidebarWidth * (mscale));
        final int renderScale = (int) (posX + sidebarWidth * scale);

        final int y1 = (int) (sidebarY + sidebarHeight / 2 * (mscale));
        this.posY = y1 - (sidebarHeight * scale);

        hud.setWidth((int) (renderScale - posX));
        hud.setHeight((int) (y1 - posY));


    }

    /**
     * encodedStrings holds the packed table only until initDecodedStrings consumes it;
     * decodedStrings feeds name filtering, score text and the drag caption.
     */
    private static String[] encodedStrings;
    private static String[] decodedStrings;

    private static int[] intConstants;

    /**
     * Built from literals and string lengths: index 0 is 0, 1 is 2, 2 is 1, 4 is -1 and 6 is 3;
     * entry 3 matches the border colour in drawBorderedRect and entries 9 to 11 match the colours
     * passed to Gui.a.
     */
    private static void initIntConstants() {
        intConstants = new int[18];
        intConstants[0] = 0;
        intConstants[1] = "  ".length();
        intConstants[2] = " ".length();
        intConstants[3] = 0x5F2D2D2D;
        intConstants[4] = -" ".length();
        intConstants[5] = 15;
        intConstants[6] = "   ".length();
        intConstants[7] = 4;
        intConstants[8] = 5;
        intConstants[9] = 0x50000000;
        intConstants[10] = 0x20FFFFFF;
        intConstants[11] = 0x60000000;
        intConstants[12] = 6;
        intConstants[13] = 7;
        intConstants[14] = 8;
        intConstants[15] = 9;
        intConstants[16] = 10;
        intConstants[17] = 11;
    }

    // The encoded string table is carried in the source file name recorded in the stack trace.
    private static void initStringsFromFileName() {
        // Stack frame 0 is this method, so its source file name holds the encoded table: the text
        // after the first "ä" up to the last "ü", split on "ö". If a packed name lacks a marker,
        // substring throws and class initialisation fails.
        final String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        // A plain class-style file name carries no table, so encodedStrings stays null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        ScoreboardHUD.encodedStrings = fileName.substring(fileName.indexOf("\u00e4") + intConstants[2], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    /**
     * Entry k is decoded from encoded entries 2k and 2k+1, by Blowfish for 0, 2, 4 and 5 and by
     * XOR for 1 and 3, so twelve encoded entries are needed.
     */
    private static void initDecodedStrings() {
        decodedStrings = new String[intConstants[12]];
        // Without a table all six entries stay null.
        if (encodedStrings == null) return;
        ScoreboardHUD.decodedStrings[intConstants[0]] = blowfishDecrypt(ScoreboardHUD.encodedStrings[intConstants[0]], ScoreboardHUD.encodedStrings[intConstants[2]]);
        ScoreboardHUD.decodedStrings[intConstants[2]] = xorDecode(ScoreboardHUD.encodedStrings[intConstants[1]], ScoreboardHUD.encodedStrings[intConstants[6]]);
        ScoreboardHUD.decodedStrings[intConstants[1]] = blowfishDecrypt(ScoreboardHUD.encodedStrings[intConstants[7]], ScoreboardHUD.encodedStrings[intConstants[8]]);
        ScoreboardHUD.decodedStrings[intConstants[6]] = xorDecode(ScoreboardHUD.encodedStrings[intConstants[12]], ScoreboardHUD.encodedStrings[intConstants[13]]);
        ScoreboardHUD.decodedStrings[intConstants[7]] = blowfishDecrypt(ScoreboardHUD.encodedStrings[intConstants[14]], ScoreboardHUD.encodedStrings[intConstants[15]]);
        ScoreboardHUD.decodedStrings[intConstants[8]] = blowfishDecrypt(ScoreboardHUD.encodedStrings[intConstants[16]], ScoreboardHUD.encodedStrings[intConstants[17]]);
        ScoreboardHUD.encodedStrings = null;
    }

    /**
     * The key is the 16-byte MD5 of the second argument, and intConstants[1] is 2, the value of
     * Cipher.DECRYPT_MODE; any failure prints the trace and returns null.
     */
    private static String blowfishDecrypt(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(intConstants[1], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text as UTF-8, then XORs character i with key character i modulo the key
     * length, so with a three-character key the fifth character uses key[1]; an empty key with
     * non-empty text throws ArithmeticException.
     */
    private static String xorDecode(String base64Decode, final String s) {
        base64Decode = new String(Base64.getDecoder().decode(base64Decode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s.toCharArray();
        int n = intConstants[0];
        for (final char c : base64Decode.toCharArray()) {
            sb.append((char) (c ^ charArray[n % charArray.length]));
            n += intConstants[2];
        }
        return String.valueOf(sb);
    }

    static {
        // Order matters: the number table must exist before the file name is read and the strings
        // decoded, and the resets after that restore the declared defaults, with showNumbers true
        // because intConstants[2] is 1.
        initIntConstants();
        initStringsFromFileName();
        initDecodedStrings();
        scoreboardX = ScoreboardHUD.intConstants[0];
        scoreboardY = ScoreboardHUD.intConstants[0];
        scaled = 1.0;
        showNumbers = (ScoreboardHUD.intConstants[2] != 0);
        offsetX = ScoreboardHUD.intConstants[0];
        offsetY = ScoreboardHUD.intConstants[0];
        mscale = 1;
    }
}
