/*
 * Draws a marker on the block under the cursor every frame: an outline, a half-transparent filled
 * box, or both, chosen by the text of mode. The render handler checks that the module is enabled,
 * that the hit is a block, and then calls drawLines and/or highlight. Both methods pick a fixed or
 * time-cycling color and bracket their drawing with the same GL state calls; highlight fills the
 * box through drawFilledBoundingBox. The mode names come from a static table built once at class
 * load by initConstants, readEncryptedParts and decryptStrings, in that order.
 */
package net.fenvavex.module.mods;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

import unnamed.AxisAlignedBB;
import unnamed.Block;
import unnamed.BlockPos;
import unnamed.MovingObjectPosition;
import unnamed.WorldRenderer;
import unnamed.GlStateManager;
import unnamed.RenderGlobal;
import unnamed.Tessellator;
import unnamed.DefaultVertexFormats;

@TMod(name = "Block Overlay", cat = TCat.RENDER)
public class BlockOverlay extends Mod {
    @TValue(name = "Mode", modes = { "Outline", "Highlight", "Both" })
    private String mode;
    @TValue(name = "Highlight Color")
    public Color hColor;
    @TValue(name = "Outline Color")
    public Color vColor;
    @TValue(name = "Line Width", min = 0.1, max = 7.5)
    public float lineWidth;
    /**
     * Shared by highlight and drawLines; each sets it from its own color before reading it, so the
     * order the two run in does not matter.
     */
    private boolean isUsingChroma;
    /**
     * Integer table filled by initConstants; nearly every index, shift, mask and GL argument below
     * is read from it, so it must exist before any other static or instance code runs.
     */
    private static int[] constants;
    /**
     * Filled by decryptStrings; entries are null when the source file name carries no packed
     * parts.
     */
    private static String[] decryptedStrings;
    /**
     * Holds the pieces split out of the source file name; cleared to null once decryptStrings has
     * used them.
     */
    private static String[] encryptedParts;

    /**
     * Static initialization has already run here, so the constants and decryptedStrings tables can
     * be read.
     */
    public BlockOverlay() {
        // The default mode is whatever string decryptStrings stored at index constants[0].
        this.mode = BlockOverlay.decryptedStrings[BlockOverlay.constants[0]];
        this.vColor = Color.BLUE;
        this.hColor = Color.BLUE;
        this.lineWidth = 1.0f;
        this.isUsingChroma = (BlockOverlay.constants[0] != 0);
    }

    @Override
    public void Enable() {
        super.Enable();
    }

    /**
     * Runs after the world is rendered each frame; only a block hit leads to drawing.
     */
    @SubscribeEvent
    public void onWorldRenderLast(final RenderWorldLastEvent event) {
        if (!this.enabled) {
            return;
        }
        if (isNotNull(this.mc.f)) {
            final float partialTicks = event.partialTicks;
            final float x = (float)this.mc.h.s;
            final float y = (float)this.mc.h.t;
            final float z = (float)this.mc.h.u;
            final float lastX = (float)this.mc.h.p;
            final float lastY = (float)this.mc.h.q;
            final float lastZ = (float)this.mc.h.r;
            // Linear interpolation between the previous and current values, e.g. lastX 10, x 12,
            // partialTicks 0.25 gives 10 + 2 × 0.25 = 10.5.
            final float iX = lastX + (x - lastX) * partialTicks;
            final float iY = lastY + (y - lastY) * partialTicks;
            final float iZ = lastZ + (z - lastZ) * partialTicks;
            final MovingObjectPosition objectMouseOver = this.mc.s;
            // No hit result means nothing to draw this frame.
            if (isNull(objectMouseOver)) {
                return;
            }
            if (isNotNull(this.mc.s) && isSame(this.mc.s.a, MovingObjectPosition.MovingObjectType.BLOCK)) {
                final Block blk = this.mc.f.p(objectMouseOver.a()).c();
                final BlockPos pos = objectMouseOver.a();
                // Each side of the || is true exactly when mode equals that table entry, ignoring
                // case, so outlines are drawn for entries constants[1] or constants[2].
                if (!isZero(this.mode.equalsIgnoreCase(BlockOverlay.decryptedStrings[BlockOverlay.constants[1]]) ? 1 : 0) || isNonZero(this.mode.equalsIgnoreCase(BlockOverlay.decryptedStrings[BlockOverlay.constants[2]]) ? 1 : 0)) {
                    this.drawLines(blk, pos, iX, iY, iZ);
                }
                // The filled box is drawn for entries constants[3] or constants[4]; a mode
                // matching one entry from each pair gets both, outline first.
                if (!isZero(this.mode.equalsIgnoreCase(BlockOverlay.decryptedStrings[BlockOverlay.constants[3]]) ? 1 : 0) || isNonZero(this.mode.equalsIgnoreCase(BlockOverlay.decryptedStrings[BlockOverlay.constants[4]]) ? 1 : 0)) {
                    this.highlight(blk, pos);
                }
            }
        }
    }

    @Override
    public void Disable() {
        super.Disable();
    }

    /**
     * Fills the block's box with hColor, or with a rainbow color when the chroma rule applies.
     */
    private void highlight(final Block blk, final BlockPos pos) {
        float red;
        float green;
        float blue;
        float alpha;
        // a color of (5, 5, 5) switches to a cycling rainbow color
        if (intEquals(this.hColor.getBlue(), BlockOverlay.constants[5]) && intEquals(this.hColor.getRed(), BlockOverlay.constants[5]) && intEquals(this.hColor.getGreen(), BlockOverlay.constants[5])) {
            this.isUsingChroma = (BlockOverlay.constants[1] != 0);
        }
        else {
            this.isUsingChroma = (BlockOverlay.constants[0] != 0);
        }
        // Channels are scaled from 0–255 to 0–1, e.g. 128 becomes about 0.502.
        red = this.hColor.getRed() / 255.0f;
        green = this.hColor.getGreen() / 255.0f;
        blue = this.hColor.getBlue() / 255.0f;
        alpha = this.hColor.getAlpha() / 255.0f;
        if (isNonZero(this.isUsingChroma ? 1 : 0)) {
            // The hue repeats every 20 seconds: 5000 ms into a cycle gives 5000 / 20000 = 0.25.
            final float hue = System.currentTimeMillis() % 20000L / 20000.0f;
            final int color = Color.HSBtoRGB(hue, 1.0f, 1.0f);
            // The packed int from HSBtoRGB is split into channels by shifting and masking with
            // table entries; these values replace the ones from hColor.
            alpha = (color >> BlockOverlay.constants[6] & BlockOverlay.constants[7]) / 255.0f;
            red = (color >> BlockOverlay.constants[8] & BlockOverlay.constants[7]) / 255.0f;
            green = (color >> BlockOverlay.constants[9] & BlockOverlay.constants[7]) / 255.0f;
            blue = (color & BlockOverlay.constants[7]) / 255.0f;
        }
        final Tessellator tessellator = Tessellator.a();
        final WorldRenderer worldRevase = tessellator.c();
        final double x = this.mc.af().h;
        final double y = this.mc.af().i;
        final double z = this.mc.af().j;
        // The GlStateManager calls after the draw mirror these in reverse order, so any call added
        // here needs its counterpart below.
        GlStateManager.E();
        GlStateManager.l();
        GlStateManager.a(BlockOverlay.constants[10], BlockOverlay.constants[11], BlockOverlay.constants[1], BlockOverlay.constants[0]);
        GlStateManager.x();
        GlStateManager.a(BlockOverlay.constants[0] != 0);
        GL11.glLineWidth(this.lineWidth);
        // The fill is always half opaque, whatever the color's own alpha; drawLines uses full
        // opacity instead.
        GL11.glColor4f(red, green, blue, 0.5f);
        // The box from blk.b for this world and position goes through b with a small margin on
        // each axis and through c with the negated values read from mc.af(); drawLines builds it
        // the same way, so keep both in step.
        final AxisAlignedBB renderAABB = blk.b(this.mc.f, pos).b(0.0020000000949949026, 0.0020000000949949026, 0.0020000000949949026).c(-x, -y, -z);
        this.drawFilledBoundingBox(renderAABB);
        // glLineWidth is global GL state, so it is put back to 1 for whatever renders next.
        GL11.glLineWidth(1.0f);
        GlStateManager.a(BlockOverlay.constants[1] != 0);
        GlStateManager.w();
        GlStateManager.k();
        GlStateManager.F();
    }

    /**
     * Draws the box edges in vColor or the rainbow color, through RenderGlobal.a.
     */
    private void drawLines(final Block blk, final BlockPos pos, final float iX, final float iY, final float iZ) {
        // Returns early when disabled, separately from the caller's own check.
        if (isZero(this.enabled ? 1 : 0)) {
            return;
        }
        // Same chroma rule as highlight but tested on vColor; it overwrites the shared
        // isUsingChroma.
        if (intEquals(this.vColor.getBlue(), BlockOverlay.constants[5]) && intEquals(this.vColor.getRed(), BlockOverlay.constants[5]) && intEquals(this.vColor.getGreen(), BlockOverlay.constants[5])) {
            this.isUsingChroma = (BlockOverlay.constants[1] != 0);
        }
        else {
            this.isUsingChroma = (BlockOverlay.constants[0] != 0);
        }
        float red = this.vColor.getRed() / 255.0f;
        float green = this.vColor.getGreen() / 255.0f;
        float blue = this.vColor.getBlue() / 255.0f;
        float alpha = this.vColor.getAlpha() / 255.0f;
        if (isNonZero(this.isUsingChroma ? 1 : 0)) {
            final float hue = System.currentTimeMillis() % 20000L / 20000.0f;
            final int color = Color.HSBtoRGB(hue, 1.0f, 1.0f);
            alpha = (color >> BlockOverlay.constants[6] & BlockOverlay.constants[7]) / 255.0f;
            red = (color >> BlockOverlay.constants[8] & BlockOverlay.constants[7]) / 255.0f;
            green = (color >> BlockOverlay.constants[9] & BlockOverlay.constants[7]) / 255.0f;
            blue = (color & BlockOverlay.constants[7]) / 255.0f;
        }
        final double x = this.mc.af().h;
        final double y = this.mc.af().i;
        final double z = this.mc.af().j;
        GlStateManager.E();
        GlStateManager.l();
        GlStateManager.a(BlockOverlay.constants[10], BlockOverlay.constants[11], BlockOverlay.constants[1], BlockOverlay.constants[0]);
        GlStateManager.x();
        GlStateManager.a(BlockOverlay.constants[0] != 0);
        GL11.glLineWidth(this.lineWidth);
        // Edges are drawn fully opaque.
        GL11.glColor4f(red, green, blue, 1.0f);
        final AxisAlignedBB renderAABB = blk.b(this.mc.f, pos).b(0.0020000000949949026, 0.0020000000949949026, 0.0020000000949949026).c(-x, -y, -z);
        RenderGlobal.a(renderAABB);
        GL11.glLineWidth(1.0f);
        GlStateManager.a(BlockOverlay.constants[1] != 0);
        GlStateManager.w();
        GlStateManager.k();
        GlStateManager.F();
    }

    /**
     * Emits six batches of eight vertices, each opened with worldRenderer.a and flushed by
     * tessellator.b. Every vertex takes one coordinate from a or d, one from b or e and one from c
     * or f, so all lie on the eight corners those fields span.
     */
    private void drawFilledBoundingBox(final AxisAlignedBB box) {
        final Tessellator tessellator = Tessellator.a();
        final WorldRenderer worldRenderer = tessellator.c();
        // The same draw mode and vertex format from constants[12] and DefaultVertexFormats.e open
        // every batch.
        worldRenderer.a(BlockOverlay.constants[12], DefaultVertexFormats.e);
        worldRenderer.b(box.a, box.b, box.c).d();
        worldRenderer.b(box.a, box.e, box.c).d();
        worldRenderer.b(box.d, box.b, box.c).d();
        worldRenderer.b(box.d, box.e, box.c).d();
        worldRenderer.b(box.d, box.b, box.f).d();
        worldRenderer.b(box.d, box.e, box.f).d();
        worldRenderer.b(box.a, box.b, box.f).d();
        worldRenderer.b(box.a, box.e, box.f).d();
        // Each batch must be flushed before the next a call starts a new one.
        tessellator.b();
        worldRenderer.a(BlockOverlay.constants[12], DefaultVertexFormats.e);
        worldRenderer.b(box.d, box.e, box.c).d();
        worldRenderer.b(box.d, box.b, box.c).d();
        worldRenderer.b(box.a, box.e, box.c).d();
        worldRenderer.b(box.a, box.b, box.c).d();
        worldRenderer.b(box.a, box.e, box.f).d();
        worldRenderer.b(box.a, box.b, box.f).d();
        worldRenderer.b(box.d, box.e, box.f).d();
        worldRenderer.b(box.d, box.b, box.f).d();
        tessellator.b();
        // This batch and the next each fix the second coordinate (e here, b next) and list one
        // square's corners twice, once in each direction around it.
        worldRenderer.a(BlockOverlay.constants[12], DefaultVertexFormats.e);
        worldRenderer.b(box.a, box.e, box.c).d();
        worldRenderer.b(box.d, box.e, box.c).d();
        worldRenderer.b(box.d, box.e, box.f).d();
        worldRenderer.b(box.a, box.e, box.f).d();
        worldRenderer.b(box.a, box.e, box.c).d();
        worldRenderer.b(box.a, box.e, box.f).d();
        worldRenderer.b(box.d, box.e, box.f).d();
        worldRenderer.b(box.d, box.e, box.c).d();
        tessellator.b();
        worldRenderer.a(BlockOverlay.constants[12], DefaultVertexFormats.e);
        worldRenderer.b(box.a, box.b, box.c).d();
        worldRenderer.b(box.d, box.b, box.c).d();
        worldRenderer.b(box.d, box.b, box.f).d();
        worldRenderer.b(box.a, box.b, box.f).d();
        worldRenderer.b(box.a, box.b, box.c).d();
        worldRenderer.b(box.a, box.b, box.f).d();
        worldRenderer.b(box.d, box.b, box.f).d();
        worldRenderer.b(box.d, box.b, box.c).d();
        tessellator.b();
        worldRenderer.a(BlockOverlay.constants[12], DefaultVertexFormats.e);
        // The last two batches again cover all eight corners, in other orders than the first two.
        worldRenderer.b(box.a, box.b, box.c).d();
        worldRenderer.b(box.a, box.e, box.c).d();
        worldRenderer.b(box.a, box.b, box.f).d();
        worldRenderer.b(box.a, box.e, box.f).d();
        worldRenderer.b(box.d, box.b, box.f).d();
        worldRenderer.b(box.d, box.e, box.f).d();
        worldRenderer.b(box.d, box.b, box.c).d();
        worldRenderer.b(box.d, box.e, box.c).d();
        tessellator.b();
        worldRenderer.a(BlockOverlay.constants[12], DefaultVertexFormats.e);
        worldRenderer.b(box.a, box.e, box.f).d();
        worldRenderer.b(box.a, box.b, box.f).d();
        worldRenderer.b(box.a, box.e, box.c).d();
        worldRenderer.b(box.a, box.b, box.c).d();
        worldRenderer.b(box.d, box.e, box.c).d();
        worldRenderer.b(box.d, box.b, box.c).d();
        worldRenderer.b(box.d, box.e, box.f).d();
        worldRenderer.b(box.d, box.b, box.f).d();
        tessellator.b();
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isNotNull(final Object object) {
        return object != null;
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    private static boolean intEquals(final int left, final int right) {
        return left == right;
    }

    private static boolean isSame(final Object left, final Object right) {
        return left == right;
    }

    /**
     * Base64-decodes text as UTF-8, then XORs each character with the key character at a cycling
     * index. With a 3-character key, successive characters use key positions start, start+1,
     * start+2, then wrap. An empty key makes the modulo throw ArithmeticException unless the
     * decoded text is empty.
     */
    private static String xorDecode(String text, final String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = BlockOverlay.constants[0];
        for (final char ch : text.toCharArray()) {
            result.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    /**
     * Uses the 16-byte MD5 digest of password as the Blowfish key and decrypts Base64 input with
     * the provider's default mode and padding.
     */
    private static String blowfishDecrypt(final String encrypted, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[2] is "  ".length(), which equals Cipher.DECRYPT_MODE.
            cipher.init(BlockOverlay.constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure (bad Base64, padding or key) is printed and turned into a null result,
            // which the caller stores as is.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like blowfishDecrypt, but the MD5 digest is cut by Arrays.copyOf to constants[9] bytes for a
     * DES key; a length DES rejects fails inside the try and also gives null.
     */
    private static String desDecrypt(final String encrypted, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), BlockOverlay.constants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(BlockOverlay.constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        // Order matters: the other two steps index constants, and decryptStrings reads the parts
        // readEncryptedParts stores.
        initConstants();
        readEncryptedParts();
        decryptStrings();
    }

    /**
     * Each entry is computed from literal arithmetic or string lengths; entries 1 to 3 are the
     * lengths 1, 2 and 3.
     */
    private static void initConstants() {
        (BlockOverlay.constants = new int[15])[0] = (0xa ^ 0x78 ^ (0xd3 ^ 0x8c)) & (31 + 176 - 180 + 163 ^ 81 + 85 - 130 + 111 ^ -" ".length());
        BlockOverlay.constants[1] = " ".length();
        BlockOverlay.constants[2] = "  ".length();
        BlockOverlay.constants[3] = "   ".length();
        BlockOverlay.constants[4] = (20 + 96 - 83 + 161 ^ 72 + 54 - 95 + 167);
        BlockOverlay.constants[5] = (0x21 ^ 0x24);
        BlockOverlay.constants[6] = (0xa1 ^ 0xb9);
        BlockOverlay.constants[7] = (66 + 231 - 102 + 60);
        BlockOverlay.constants[8] = (2 ^ 0x12);
        BlockOverlay.constants[9] = (0xca ^ 0xbe ^ (0x41 ^ 0x3d));
        BlockOverlay.constants[10] = (~0x44b5 & 0x47b7);
        BlockOverlay.constants[11] = (-(~0x210a & 0x79ef) & (~0x2018 & 0x7bff));
        BlockOverlay.constants[12] = (0x53 ^ 0x54);
        BlockOverlay.constants[13] = (0xc0 ^ 0xc6);
        BlockOverlay.constants[14] = (81 + 153 - 198 + 150 ^ 171 + 148 - 150 + 10);
    }

    // the encrypted string parts are stored in the class's source file name between marker characters
    private static void readEncryptedParts() {
        // The file name of the top stack frame is used. If a packed name lacks a marker, the end index
        // is -1, substring throws, and class initialization fails.
        final String fileName = new Exception().getStackTrace()[BlockOverlay.constants[0]].getFileName();
        // An ordinary name such as Name.java carries no parts, so encryptedParts stays null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Takes the text after the first ä and before the last ü and splits it on ö, e.g. XäpöqüY
        // yields ["p", "q"].
        encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + BlockOverlay.constants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    /**
     * Each table entry is decrypted from a pair of parts, one holding the data and one the key,
     * using Blowfish, DES or the XOR scheme.
     */
    private static void decryptStrings() {
        decryptedStrings = new String[BlockOverlay.constants[5]];
        // Without parts, the table is created but every entry stays null.
        if (encryptedParts == null) return;
        // A parts array shorter than the highest index read here throws during class
        // initialization.
        BlockOverlay.decryptedStrings[BlockOverlay.constants[0]] = blowfishDecrypt(BlockOverlay.encryptedParts[BlockOverlay.constants[0]], BlockOverlay.encryptedParts[BlockOverlay.constants[1]]);
        BlockOverlay.decryptedStrings[BlockOverlay.constants[1]] = desDecrypt(BlockOverlay.encryptedParts[BlockOverlay.constants[2]], BlockOverlay.encryptedParts[BlockOverlay.constants[3]]);
        BlockOverlay.decryptedStrings[BlockOverlay.constants[2]] = desDecrypt(BlockOverlay.encryptedParts[BlockOverlay.constants[4]], BlockOverlay.encryptedParts[BlockOverlay.constants[5]]);
        // For this entry the key part comes after the data part, at constants[12] versus
        // constants[13].
        BlockOverlay.decryptedStrings[BlockOverlay.constants[3]] = xorDecode(BlockOverlay.encryptedParts[BlockOverlay.constants[13]], BlockOverlay.encryptedParts[BlockOverlay.constants[12]]);
        BlockOverlay.decryptedStrings[BlockOverlay.constants[4]] = blowfishDecrypt(BlockOverlay.encryptedParts[BlockOverlay.constants[9]], BlockOverlay.encryptedParts[BlockOverlay.constants[14]]);
        // Dropping the parts leaves only the decrypted strings reachable after class load.
        BlockOverlay.encryptedParts = null;
    }
}
