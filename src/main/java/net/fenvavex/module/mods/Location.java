/*
 * Marks a stored position in the world with a tall rotating beam and a floating label until the
 * ping expires. A press of P while the module is enabled stores a cj built from the player's
 * mc.h.s, t and u and restarts the timer. Each player tick clears the ping once age seconds have
 * passed. Each end-of-world render draws the beam with renderLaser and the label with
 * renderNameTag, using three strings decrypted once in the static initializer. Disabling the
 * module also clears the ping.
 */
package net.fenvavex.module.mods;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.fonts.Fonts;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.fenvavex.util.RenderUtil;
import net.fenvavex.util.Timer;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL32;

import unnamed.adm;
import unnamed.aui;
import unnamed.ave;
import unnamed.bfd;
import unnamed.bfl;
import unnamed.bfx;
import unnamed.bhc;
import unnamed.biu;
import unnamed.bms;
import unnamed.cj;

@TMod(name = "Ping Location", cat = TCat.FACTIONS)
public class Location extends Mod
{
    /**
     * Data and key segments in alternating order, filled by loadEncryptedStrings and set back to
     * null once decryptStrings has used them.
     */
    private static String[] encryptedStrings;
    /**
     * Three entries; all stay null when no table was found, and any one is null if its decryption
     * failed.
     */
    private static String[] strings;

    /**
     * Both values are passed as the int pair that follows the texture coordinates on every beam
     * vertex.
     */
    public static final int MAX_LIGHT_X = 0xF000F0;
    public static final int MAX_LIGHT_Y = 0xF000F0;

    static {
        // Loading must run first, because decryptStrings reads the array that loadEncryptedStrings
        // fills.
        loadEncryptedStrings();
        decryptStrings();
    }
    
    @TValue(name = "Beam Color")
    public Color beamColor;

    /**
     * Null means there is no active ping; renderNameTag reads it without a check, so it may only
     * run while this is set.
     */
    private cj location;

    /**
     * Static, so all instances share it; onTick multiplies it by 1000 to get milliseconds.
     */
    @TValue(name = "Display Timer (sec)", min = 1.0, max = 120.0)
    public static int age = 15;
    Timer timer;
    
    @Override
    public void Disable() {
        this.location = null;
        super.Disable();
    }
    
    
    /**
     * Draws a beam from the first point to the second as four nested open square tubes. The model
     * is rotated about Y by yaw, about Z by pitch and about X by roll, so the local x axis runs
     * along the beam, and length, taken from delta.b(), is the x extent. Blend and alpha-test
     * state are read before they are changed and restored at the end.
     */
    public static void renderLaser(final double x1, final double y1, final double z1, final double x2, final double y2, final double z2, final double rotationPeriod, final float alpha, final double width, final float[] color) {
        final bfx tessellator = bfx.a();
        final bfd worldRenderer = tessellator.c();
        final adm world = ave.A().f;
        final float red = color[0];
        final float green = color[1];
        final float blue = color[2];
        final aui start = new aui(x1, y1, z1);
        final aui end = new aui(x2, y2, z2);
        final aui delta = end.d(start);
        double angle;
        if (rotationPeriod > 0.0) {
            // The roll grows with world.K() and repeats each rotationPeriod; for example K() = 30
            // with a period of 120 gives 90 degrees. A zero or negative period gives no roll.
            angle = 360.0 * (world.K() % rotationPeriod / rotationPeriod);
        }
        else {
            angle = 0.0;
        }
        final double roll = angle;
        // For the vertical beam from onWorldRenderLast, delta.a and delta.c are 0, so pitch is
        // atan2(positive, 0) = 90 degrees and yaw is 0.
        final double pitch = Math.atan2(delta.b, Math.sqrt(delta.a * delta.a + delta.c * delta.c));
        final double yaw = Math.atan2(-delta.c, delta.a);
        final double length = delta.b();
        bfl.E();
        bfl.i();
        bfl.f();
        bfl.l();
        // These are read before the blend function is set to 770/771 (source alpha, one minus
        // source alpha) so that they can be put back after drawing.
        final int blendSrc = GL11.glGetInteger(GL11.GL_BLEND_SRC);
        final int blendDst = GL11.glGetInteger(GL11.GL_BLEND_DST);
        bfl.a(770, 771, 1, 0);
        final int alphaFunc = GL11.glGetInteger(GL11.GL_ALPHA_TEST_FUNC);
        final float alphaRef = GL11.glGetFloat(GL11.GL_ALPHA_TEST_REF);
        // GL_ALWAYS stops the alpha test from discarding the translucent fragments.
        bfl.a(GL11.GL_ALWAYS, 0.0f);
        ave.A().af();
        bfl.b(x1 - bhc.b, y1 - bhc.c, z1 - bhc.d);
        bfl.b((float)(180.0 * yaw / 3.141592653589793), 0.0f, 1.0f, 0.0f);
        bfl.b((float)(180.0 * pitch / 3.141592653589793), 0.0f, 0.0f, 1.0f);
        bfl.b((float)roll, 1.0f, 0.0f, 0.0f);
        // Depth clamping stops the near and far planes from clipping the beam when it is far away;
        // it is turned off again once drawing is done.
        GL11.glEnable(GL32.GL_DEPTH_CLAMP);
        bfl.x();
        worldRenderer.a(GL11.GL_QUADS, bms.k);
        // Steps 0 to 3 give half-widths of 0, 0.25, 0.5 and 0.75 times width (0, 0.05, 0.1 and
        // 0.15 for width 0.2); the full width is never reached, and step 0 gives flat quads.
        for (double step = 0.0; step < 4.0; ++step) {
            final double size = width * (step / 4.0);
            
            // Each pass emits 16 vertices as four GL_QUADS: the z = +size, z = -size, y = +size
            // and y = -size sides of a box along x from 0 to length, with both ends left open.
            worldRenderer.b(length, size, size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(0.0, size, size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(0.0, -size, size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(length, -size, size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(length, -size, -size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(0.0, -size, -size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(0.0, size, -size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(length, size, -size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(length, size, -size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(0.0, size, -size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(0.0, size, size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(length, size, size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(length, -size, size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(0.0, -size, size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(0.0, -size, -size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
            worldRenderer.b(length, -size, -size).a(0.0, 0.0).a(MAX_LIGHT_X, MAX_LIGHT_Y).a(red, green, blue, alpha).d();
        }
        tessellator.b();
        GL11.glDisable(GL32.GL_DEPTH_CLAMP);
        // From here the state changed above is undone in roughly reverse order, including the
        // saved alpha test and blend factors.
        bfl.w();
        bfl.a(alphaFunc, alphaRef);
        bfl.b(blendSrc, blendDst);
        bfl.k();
        bfl.e();
        bfl.j();
        bfl.F();
    }
    
    @Override
    public void Enable() {
        super.Enable();
    }
    
    /**
     * Draws text centred at the given offset, turned toward the view by the renderManager.e and
     * renderManager.f rotations. The scale comes from mc.h.f(...) / 8 times scale / 10 * 7; for
     * example, a value of 80 with scale 5 gives 10 * 3.5 = 35, which becomes a factor of 0.35.
     */
    public void renderNameTag(final String text, final double x, final double y, final double z) {
        float red = this.iColor.getRed() / 255.0f;
        float green = this.iColor.getGreen() / 255.0f;
        float blue = this.iColor.getBlue() / 255.0f;
        float alpha = this.iColor.getAlpha() / 255.0f;
        // A colour of (5, 5, 5) switches to a cycling rainbow
        if (this.iColor.getBlue() == 5 && this.iColor.getRed() == 5 && this.iColor.getGreen() == 5) {
            final float hue = System.currentTimeMillis() % 20000L / 20000.0f;
            final int hsBtoRGB = Color.HSBtoRGB(hue, 1.0f, 1.0f);
            alpha = (hsBtoRGB >> 24 & 0xFF) / 255.0f;
            red = (hsBtoRGB >> 16 & 0xFF) / 255.0f;
            green = (hsBtoRGB >> 8 & 0xFF) / 255.0f;
            blue = (hsBtoRGB & 0xFF) / 255.0f;
        }
        final biu renderManager = ave.A().af();
        float size = (float)(mc.h.f(this.location.n(), mc.h.t, this.location.p()) / 8.0);
        final double scaleFactor = this.scale / 10.0 * 7.0;
        size = (float)(size * scaleFactor);
        // Values above 300 are reset to 100 instead of being clamped at 300.
        if (size > 300.0f) {
            size = 100.0f;
        }
        bfl.E();
        bfl.b((float)x + 0.0f, (float)y + 1.0f, (float)z);
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        bfl.b(-renderManager.e, 0.0f, 1.0f, 0.0f);
        bfl.b(renderManager.f, 1.0f, 0.0f, 0.0f);
        final float value = size / 100.0f;
        bfl.a(-value, -value, value);
        bfl.f();
        bfl.a(false);
        bfl.i();
        bfl.l();
        bfl.a(770, 771, 1, 0);
        GL11.glEnable(GL32.GL_DEPTH_CLAMP);
        final bfx tessellator = bfx.a();
        tessellator.c();
        final int top = 0;
        // Integer half-width of the text; the border rectangle extends 6 units past it on each
        // side.
        final int halfWidth = (int)(Fonts.ubuntuFont.getStringWidth(text) / 2.0f);
        bfl.x();
        RenderUtil.drawBorderedRect(-halfWidth - 6, y - 15.0, halfWidth + 6, top + Fonts.ubuntuFont.getStringHeight(text), 2.0f, new Color(0, 0, 0, 255).getRGB(), new Color(0, 0, 0, 100).getRGB());
        bfl.w();
        Fonts.ubuntuFont.drawString(text, -Fonts.ubuntuFont.getStringWidth(text) / 2.0f, top - 3, new Color(red, green, blue, alpha).getRGB());
        bfl.j();
        bfl.a(true);
        // The same string is drawn again after the bfl.j() and bfl.a(true) calls, so it is
        // rendered under both states.
        Fonts.ubuntuFont.drawString(text, -Fonts.ubuntuFont.getStringWidth(text) / 2.0f, top - 3, new Color(red, green, blue, alpha).getRGB());
        GL11.glDisable(GL32.GL_DEPTH_CLAMP);
        bfl.j();
        bfl.e();
        bfl.k();
        bfl.c(1.0f, 1.0f, 1.0f, 1.0f);
        bfl.F();
    }
    
    @SubscribeEvent
    public void onTick(final TickEvent.PlayerTickEvent playerTickEvent) {
        // Once the ping is age seconds old, it is cleared.
        if (this.timer != null && this.timer.hasReached(age * 1000) && this.location != null) {
            this.location = null;
        }
    }
    
    @SubscribeEvent
    public void onKeyEvent(final InputEvent.KeyInputEvent keyInputEvent) {
        // Guards against reading the player or world before they exist, and ignores keys while the
        // module is disabled.
        if (ave.A() != null && ave.A().h != null && ave.A().f != null && this.enabled) {
            final int eventKey = Keyboard.getEventKey();
            final boolean eventKeyState = Keyboard.getEventKeyState();
            // Acts on the press only, never the release; a new press replaces any earlier ping and
            // restarts its timer.
            if (eventKey == Keyboard.KEY_P && eventKeyState) {
                this.location = new cj(mc.h.s, mc.h.t, mc.h.u);
                final float pitch = 1.0f;
                mc.h.a(strings[2], 100.0f, pitch);
                this.timer.reset();
            }
        }
    }
    
    // The encrypted string table is carried in the class's source file name
    private static void loadEncryptedStrings() {
        // The top stack frame's file name is the source file name recorded in this class. A plain
        // identifier followed by .java means there is no table, so all strings stay null.
        final String fileName = new Exception().getStackTrace()[0].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        encryptedStrings = fileName.substring(fileName.indexOf("\u00e4") + 1, fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
    
    private static void decryptStrings() {
        strings = new String[3];
        if (encryptedStrings == null) return;
        // Reads segments as data/key pairs, so at least six segments are needed; fewer throws an
        // index error during class initialisation.
        strings[0] = decrypt(encryptedStrings[0], encryptedStrings[1]);
        strings[1] = decrypt(encryptedStrings[2], encryptedStrings[3]);
        strings[2] = decrypt(encryptedStrings[4], encryptedStrings[5]);
        encryptedStrings = null;
    }
    
    private static String decrypt(final String data, final String key) {
        try {
            // The DES key is the first 8 bytes of the MD5 digest of the UTF-8 key. The bare "DES"
            // transformation uses the provider's default mode and padding, and the data is Base64
            // text. Any failure prints the stack trace and returns null.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    @SubscribeEvent
    public void onWorldRenderLast(final RenderWorldLastEvent renderWorldLastEvent) {
        if (mc.f != null && this.location != null && this.enabled) {
            final float partialTicks = renderWorldLastEvent.partialTicks;
            final float posX = (float)mc.h.s;
            final float posY = (float)mc.h.t;
            final float posZ = (float)mc.h.u;
            final float prevPosX = (float)mc.h.p;
            final float prevPosY = (float)mc.h.q;
            final float prevPosZ = (float)mc.h.r;
            // Interpolates between the previous and current position; for example, prev 10, pos 11
            // and partialTicks 0.25 give 10.25.
            final float renderX = prevPosX + (posX - prevPosX) * partialTicks;
            final float renderY = prevPosY + (posY - prevPosY) * partialTicks;
            final float renderZ = prevPosZ + (posZ - prevPosZ) * partialTicks;
            mc.f.p(this.location).c();
            float red = this.beamColor.getRed() / 255.0f;
            float green = this.beamColor.getGreen() / 255.0f;
            float blue = this.beamColor.getBlue() / 255.0f;
            float alpha = this.beamColor.getAlpha() / 255.0f;
            // The same (5, 5, 5) rainbow switch that renderNameTag uses for iColor.
            if (this.beamColor.getBlue() == 5 && this.beamColor.getRed() == 5 && this.beamColor.getGreen() == 5) {
                final float hue = System.currentTimeMillis() % 20000L / 20000.0f;
                final int hsBtoRGB = Color.HSBtoRGB(hue, 1.0f, 1.0f);
                alpha = (hsBtoRGB >> 24 & 0xFF) / 255.0f;
                red = (hsBtoRGB >> 16 & 0xFF) / 255.0f;
                green = (hsBtoRGB >> 8 & 0xFF) / 255.0f;
                blue = (hsBtoRGB & 0xFF) / 255.0f;
            }
            final float[] array = new float[4];
            array[0] = red;
            array[1] = green;
            array[2] = blue;
            array[3] = alpha;
            final float[] color = array;
            GL11.glPushMatrix();
            // The beam runs from y = 1 up to location.o() + 255 through the block's centre, with a
            // 120 period and width 0.2. renderLaser reads only the first three colour entries and
            // takes alpha from its own argument, so beamColor's alpha has no effect.
            renderLaser(this.location.n() + 0.5, 1.0, this.location.p() + 0.5, this.location.n() + 0.5, this.location.o() + 255, this.location.p() + 0.5, 120.0, 1.0f, 0.20000000298023224, color);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            // The label is mc.h.e_() + strings[0] + the integer part of mc.h.f(...) + strings[1].
            // Its offset is taken from the interpolated player position, and its height is about
            // 10 above the player.
            this.renderNameTag(String.valueOf(new StringBuilder().append(mc.h.e_()).append(strings[0]).append((int)mc.h.f(this.location.n(), mc.h.t, this.location.p())).append(strings[1])), this.location.n() - renderX, mc.h.t + 10.0 - renderY, this.location.p() - renderZ);
            GL11.glPopMatrix();
        }
    }
    
    /**
     * Sets the defaults: yellow beam and label, scale 5, and a timer that onKeyEvent needs to be
     * non-null when it calls reset.
     */
    public Location() {
        this.beamColor = Color.YELLOW;
        this.iColor = Color.YELLOW;
        this.scale = 5;
        this.timer = new Timer();
    }
    
    /**
     * Multiplied by 0.7 in renderNameTag, so the range 1 to 10 gives factors from 0.7 to 7.
     */
    @TValue(name = "Scale", min = 1.0, max = 10.0)
    public int scale;
    
    @TValue(name = "Nametag Color")
    public Color iColor;
}
