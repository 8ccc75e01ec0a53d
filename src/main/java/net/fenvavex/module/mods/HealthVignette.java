/*
 * Draws a textured rectangle over the screen after the food bar whenever the player's health,
 * truncated and divided by a constant, is at or below the threshold setting. A static block runs
 * first. It fills the integer table, reads an encoded string table from the source file name of
 * the current stack frame, and decodes it into decodedStrings. The instance fields vignetteTexPath
 * and threshold read those tables when the object is built, which works because class
 * initialisation always completes before any instance exists.
 */
package net.fenvavex.module.mods;

import java.nio.charset.StandardCharsets;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import unnamed.Minecraft;
import unnamed.ScreenLayout;
import unnamed.WorldRenderer;
import unnamed.GlStateManager;
import unnamed.Tessellator;
import unnamed.DefaultVertexFormats;
import unnamed.ResourceLocation;

@TMod(
		name="Low HP Tint",
		cat=TCat.OTHER
)
public class HealthVignette extends Mod {
	
	/**
	 * Declared with a range of 1 to 10; onRender compares the scaled health against it with a
	 * less-or-equal test, so health equal to the threshold still draws the tint.
	 */
	@TValue(
			name="Health Threshold",
			min=1,
			max=10
	)
	public int threshold;
	
	/**
	 * Index table for every array lookup and numeric argument in this class; initIntConstants5
	 * fills it before anything else reads it.
	 */
	private static int[] intConstants;
	/**
	 * Holds the encoded entries only between loadStringTable and decodeStrings, which sets it back
	 * to null.
	 */
	private static String[] rawStrings;
	
	/**
	 * Resolved from the decoded table at construction, so it depends on the static block having
	 * filled decodedStrings.
	 */
	public final ResourceLocation vignetteTexPath = new ResourceLocation(decodedStrings[intConstants[0]]);
	public float prevVignetteBrightness = 1.0F;
	ScreenLayout resolution;
	
    public HealthVignette() {
        this.resolution = new ScreenLayout(Minecraft.A());
        // Replaces the field's default of 0 with the configured starting value from the integer
        // table.
        this.threshold = intConstants[1];
    }
    
    private static String[] decodedStrings;
    static {
    	// Order matters. loadStringTable and decodeStrings both index intConstants, and
    	// decodeStrings consumes rawStrings and then clears it.
    	initIntConstants5();
    	loadStringTable();
    	decodeStrings();
    }
    
    // The encoded string table and its key are embedded in the source file name
    private static void loadStringTable() {
		// The entry is taken from the first "ä", skipped by intConstants[4], up to the last "ü",
		// and split on "ö". If a packed name lacks a marker, indexOf gives -1 and substring throws, so
		// the class fails to initialise.
		String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
		// A file name made only of word characters ending in .java carries no packed table, so
		// rawStrings stays null and decodeStrings leaves every entry of decodedStrings null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		rawStrings = fileName.substring(
			fileName.indexOf("ä") + intConstants[4],
			fileName.lastIndexOf("ü")).split("ö");
	}

    @SubscribeEvent
    public void onRender(RenderGameOverlayEvent.Post event) {
    	// The cast truncates before the integer division. With a divisor of 2, health 7.5 becomes
    	// 7 and then 3, and this whole number is what the threshold is compared against.
    	int health = (int)(mc.h.bn()) / intConstants[2];
    	ScreenLayout screen = new ScreenLayout(Minecraft.A());
    	final float vignetteBrightness = 1.0f;

        // Runs only for the Post event of the FOOD element, so the tint is drawn once per frame
        // after that bar. The enabled flag is checked on every event, so toggling takes effect at
        // the next frame.
        if (isSame(event.type, ElementType.FOOD) && isTrue(enabled? 1:0) && isLessOrEqual(health, threshold)) {
        	GlStateManager.E();
            GlStateManager.l();
            GlStateManager.i();
            GlStateManager.a(intConstants[0] != 0);
            GlStateManager.a(intConstants[0], intConstants[3], intConstants[4], intConstants[0]);
            GlStateManager.c(0.0F, 1.0F, 1.0F, 1.0F);
            mc.P().a(this.vignetteTexPath);
            final Tessellator tessellator = Tessellator.a();
            final WorldRenderer renderer = tessellator.c();
            renderer.a(intConstants[5], DefaultVertexFormats.g);
            // All four vertices sit at depth -90. They take texture coordinates (0,1), (1,1),
            // (1,0) and (0,0), paired corner for corner with positions spanning 0 to screen.a()
            // and 0 to screen.b(), so the texture is mapped once across that rectangle.
            renderer.b(0.0, screen.b(), -90.0).a(0.0, 1.0).d();
            renderer.b(screen.a(), screen.b(), -90.0).a(1.0, 1.0).d();
            renderer.b(screen.a(), 0.0, -90.0).a(1.0, 0.0).d();
            renderer.b(0.0, 0.0, -90.0).a(0.0, 0.0).d();
            tessellator.b();
            GlStateManager.a(intConstants[6], intConstants[7], intConstants[4], intConstants[0]);
            GlStateManager.c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.a(intConstants[4] != 0);
            GlStateManager.j();
            GlStateManager.k();
            GlStateManager.F();
        }
    }
    
    // Base64-decodes the message, then XORs it with the repeating key
    private static String xorDecode(String encodedMessage, String key) {
		// The Base64 bytes are read back as UTF-8 text before the XOR, so each character is XORed,
		// not each byte. The key index starts at intConstants[0] and wraps by modulo: from 0 with
		// a three-character key, the fifth character uses keyArray[1].
		encodedMessage = new String(java.util.Base64.getDecoder().decode(encodedMessage.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
	    StringBuilder decrypted = new StringBuilder();
	    char[] keyArray = key.toCharArray();
	    int keyIndex = intConstants[0];

	    for (char c : encodedMessage.toCharArray()) {
	        decrypted.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
	        keyIndex++;
	    }

	    return String.valueOf(decrypted);
	}
    
    @Override
    public void Enable() {
    	super.Enable();
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

	/**
	 * Must run before loadStringTable and decodeStrings, which index this 8-entry table, and
	 * before any instance field initialiser.
	 */
	private static void initIntConstants5() {
		intConstants = new int[8];
		intConstants[0] = (0x7D ^ 0x61) & ~(0xDB ^ 0xC7);
		intConstants[1] = 0xBA ^ 0xA2 ^ (0x8D ^ 0x9F);
		intConstants[2] = "  ".length();
		intConstants[3] = -(~0x600 & 0x36AF) & (~0x450 & 0x37FF);
		intConstants[4] = " ".length();
		intConstants[5] = 34 + 95 - 122 + 162 ^ 123 + 18 - -28 + 5;
		intConstants[6] = -(~0x901 & 0x7DEB) & (~0x10 & 0x77FB);
		intConstants[7] = -(~0x101C & 0x385D) & (~0x1084 & 0x3BC7);
	}
    
    @Override
    public void Disable() {
    	super.Disable();
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }
    
    private static void decodeStrings() {
		// The array is created even when there is nothing to decode, so later lookups find null
		// rather than a null array.
		decodedStrings = new String[intConstants[4]];
		if (rawStrings == null) return;
		decodedStrings[intConstants[0]] = xorDecode(rawStrings[intConstants[0]], rawStrings[intConstants[4]]);
		// Dropping the reference lets the encoded table be collected once it has been decoded.
		rawStrings = null;
	}
}
