/*
 * Draws a textured image above each player during Forge's living-entity special-render pre-event.
 * onPre filters for players and hands their render position to renderLivingLabel, which skips
 * players beyond maxDistance, builds a scaled, rotated transform, binds a texture whose path is
 * decrypted at class load, and draws a circle and a 24-by-24 textured quad. The static initializer
 * fills intConstants first, then reads encrypted data from the class's source file name and
 * decrypts the single texture path into decodedStrings.
 */
package net.fenvavex.emote;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.util.RenderUtil;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

import unnamed.Minecraft;
import unnamed.FontRenderer;
import unnamed.WorldRenderer;
import unnamed.GlStateManager;
import unnamed.Tessellator;
import unnamed.DefaultVertexFormats;
import unnamed.ResourceLocation;
import unnamed.EntityPlayer;

public class EmoteRenderer {
	
	Minecraft mc = Minecraft.A();
	
	@SubscribeEvent
	public void onPre(RenderLivingEvent.Specials.Pre event) {
		if (event.entity instanceof EntityPlayer) {
			// A limit of 64 is compared in squared units, so up to 4096; rotation 0 leaves the
			// quad unturned about the vertical axis.
			renderLivingLabel((EntityPlayer) event.entity, event.entity.e_(), event.x, event.y, event.z, 64, 0);
		}
	}

	public void renderLivingLabel(EntityPlayer entityIn, String str, double x, double y, double z, int maxDistance, int rotation) {
		double d0 = entityIn.h(mc.af().c);
		// The limit is squared before comparing, so the left value must be in the same squared
		// units.
		if(compareDouble(d0, (double) (maxDistance * maxDistance)) <= intConstants[0]) {
			FontRenderer fontrenderer = mc.k;
			float f = 1.6F;
			// 1/60 times 1.6 gives about 0.0267 units per pixel; negating x and y in the scale
			// below mirrors both axes.
			float f1 = 0.016666668F * f;
			GlStateManager.E();
			GlStateManager.b((float) x + intConstants[0], (float) y + entityIn.K + 0.5F, (float) z);
			GL11.glNormal3f(0.0F, 1.0F, 0.0F);
			GlStateManager.b(-Minecraft.A().af().e, 0.0F, 1.0F, 0.0F);
			GlStateManager.b(Minecraft.A().af().f, 1.0F, 0.0F, 0.0F);
			GlStateManager.a(-f1, -f1, f1);
			GlStateManager.f();
			GlStateManager.a(false);
			GlStateManager.i();
			GlStateManager.l();
			// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO
			GlStateManager.a(intConstants[1], intConstants[2], intConstants[3], intConstants[0]);
			Tessellator tessellator = Tessellator.a();
			WorldRenderer worldrenderer = tessellator.c();
			int i = intConstants[0];
			int j = fontrenderer.a(str) / intConstants[4];
			// Built on every call from the decoded path; if the string table failed to load, this
			// slot is null.
			ResourceLocation location = new ResourceLocation(decodedStrings[0]);
			Minecraft.A().P().a(location);
			GlStateManager.b((float) x + 0.0F, (float) y + entityIn.K - 15, (float) z);
			GlStateManager.b(-180F, 0.0F, 0.0F, 1.0F);
			worldrenderer.a(GL11.GL_QUADS, DefaultVertexFormats.i);
			int k = 12;
			GlStateManager.b((float)rotation, 0.0F, 1.0F, 0.0F);
			// Passes x and y truncated to int with radius 15, slightly beyond the quad's
			// half-width of 12.
			RenderUtil.drawCircle((int)x, (int)y, 15D, Color.DARK_GRAY.getRGB(), false);
			// u is 1 at x = -12 and 0 at x = 12, and v is 1 at y = -12 and 0 at y = 12, so the
			// texture runs against both axes.
			worldrenderer.b(-12, -12, 0.0D).a(1.0D, 1.0D).b(255, 255, 255, 255).d();
			worldrenderer.b(-12, 12, 0.0D).a(1.0D, 0.0D).b(255, 255, 255, 255).d();
			worldrenderer.b(12, 12, 0.0D).a(0.0D, 0.0D).b(255, 255, 255, 255).d();
			worldrenderer.b(12, -12, 0.0D).a(0.0D, 1.0D).b(255, 255, 255, 255).d();
			tessellator.b();

			GlStateManager.j();
			GlStateManager.a(true);
			GlStateManager.e();
			GlStateManager.k();
			GlStateManager.c(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.F();
		}
	}
	
	/**
	 * Returns -1, 0 or 1; with NaN neither test holds, so it returns 1.
	 */
	private static int compareDouble(double a, double b) {
		return (a < b) ? -1 : ((a == b) ? 0 : 1);
	}
	
	private static String decodedStrings[];
	
	private static String encodedStrings[];
		
	static {
		// Order matters: both loaders index intConstants and initStringTable reads encodedStrings,
		// so moving any call earlier would hit a null array.
		initIntConstants();
		loadStringTable();
		initStringTable();
	}
	
	private static void initStringTable() {
		// One slot, since intConstants[3] is 1.
		decodedStrings = new String[intConstants[3]];
		if (encodedStrings == null) return;
		// Entry 0 is the ciphertext and entry 1 the key; clearing encodedStrings afterwards keeps
		// the table decoded only once.
		decodedStrings[intConstants[0]] = blowfishDecrypt(encodedStrings[intConstants[0]], encodedStrings[intConstants[3]]);
		encodedStrings = null;
	}
	
	// The encoded strings are carried in the class's source file name,
	// between "ä" and "ü" and separated by "ö".
	private static void loadStringTable() {
		// Frame 0 is this method, so the file name is the one recorded for EmoteRenderer.
		String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
		if (fileName.matches("[\\w$]+\\.java")) return;
		encodedStrings = fileName.substring(fileName.indexOf("ä") + intConstants[3], fileName.lastIndexOf("ü")).split("ö");
	}
	
	private static String blowfishDecrypt(String encoded, String key) {
		try {
			// Blowfish takes the whole 16-byte MD5 digest as its key, unlike the 8-byte DES key.
			SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// intConstants[4] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(intConstants[4], spec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static int intConstants[];
	
	private static void initIntConstants() {
		intConstants = new int[8];
		intConstants[0] = (164 + 141 - 151 + 26 ^ 164 + 72 - 145 + 74) & (247 ^ 165 ^ (76 ^ 11) ^ -1);
		intConstants[1] = -(~0x230C & 0x6F8E) & (~0x2004 & 0x6F87);
		intConstants[2] = -(~0x2e20 & 0x6EFD) & (~0x2800 & 0x6bdf);
		intConstants[3] = 1;
		intConstants[4] = 2;
		intConstants[5] = 7;
		intConstants[6] = (79 + 17 - -17 + 24 ^ 4 + 111 - 25 + 43) & (183 ^ 248);
		intConstants[7] = 255;
	}
}
