/*
 * Draws translucent boxes around tile entities of type all that lie within a set distance of any
 * entity in mc.f.j. The client tick handler rebuilds the shared blocks list, at most once per 200
 * ms, and only while mc.h's X or Z differs from its previous-tick value. The world render handler
 * works out an interpolated position and calls highlight, which copies the list and draws six
 * faces per box.
 */
package net.fenvavex.module.mods;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.fenvavex.module.TValue;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.opengl.GL11;

import unnamed.akw;
import unnamed.all;
import unnamed.aug;
import unnamed.wn;

@TMod(name = "Spawner Radius", cat = TCat.RENDER)
public class SpawnerRadius extends Mod {

	/**
	 * A spawner is kept only if its truncated distance is strictly below this, so a radius of 1
	 * needs a distance under 1.
	 */
	@TValue(name = "Block Radius", min = 1.0, max = 128.0)
	public int radius = 1;
	@TValue(name = "Highlight Color")
	public Color vColor = Color.BLUE;
	/**
	 * When false, the Y given to the distance check comes from spawner.v().o() instead of the
	 * entity's t.
	 */
	@TValue(name = "Y-Level")
	public boolean affectY = false;

	/**
	 * onTick skips scanning until this time passes, then moves it delayMs ahead after each full
	 * scan.
	 */
	private long nextTimeMs = System.currentTimeMillis();
	private final long delayMs = 200L;
	private boolean isUsingChroma = false;

	/**
	 * Written by onTick and read only through the copy made in highlight.
	 */
	List<all> blocks = new ArrayList<>();

	/**
	 * Events
	 */

	@SubscribeEvent
	public void onWorldRenderLast(final RenderWorldLastEvent event) {
		if (!this.enabled)
			return;
		if (mc.f == null)
			return;

		final float partialTicks = event.partialTicks;
		final float playerX = (float) mc.h.s;
		final float playerY = (float) mc.h.t;
		final float playerZ = (float) mc.h.u;
		final float playerLastTickPosX = (float) mc.h.p;
		final float playerLastTickPosY = (float) mc.h.q;
		final float playerLastTickPosZ = (float) mc.h.r;
		// Linear interpolation between ticks: a last value of 10, a current value of 11 and
		// partialTicks of 0.25 give 10.25.
		final float tempPlayerXYZ = playerLastTickPosX + (playerX - playerLastTickPosX) * partialTicks;
		final float tempPlayerYXZ = playerLastTickPosY + (playerY - playerLastTickPosY) * partialTicks;
		final float tempPlayerZYX = playerLastTickPosZ + (playerZ - playerLastTickPosZ) * partialTicks;

		highlight(tempPlayerXYZ, tempPlayerYXZ, tempPlayerZYX);
	}

	@SubscribeEvent
	public void onTick(final TickEvent.ClientTickEvent e) {
		if (!this.enabled)
			return;
		if (mc.h == null)
			return;
		if (mc.f == null)
			return;
		if (System.currentTimeMillis() < this.nextTimeMs)
			return;
		// Only X and Z are compared, so a change in Y alone does not start a rescan, and
		// nextTimeMs stays unchanged.
		if (mc.h.p == mc.h.s && mc.h.r == mc.h.u)
			return;

		blocks.clear();

		// Every entity is checked against every tile entity, so the cost grows with the product of
		// the two list sizes.
		for (final wn entity : mc.f.j) {
			for (final akw tileEntity : mc.f.h) {
				// A spawner already taken for an earlier entity is skipped.
				if (!(tileEntity instanceof all) ||
						blocks.contains(tileEntity))
					continue;

				final all spawner = (all) tileEntity;
				double affectedY = entity.t;

				if (!affectY)
					affectedY = spawner.v().o();

				// If a returns 24.0, the square root is about 4.90 and truncates to 4, which
				// passes when radius is 5.
				final int range = (int) Math.sqrt(spawner.a(entity.s, affectedY, entity.u));

				if (range >= radius) continue;
				if (blocks.contains(spawner)) continue;
				blocks.add(spawner);
			}
		}

		this.nextTimeMs = System.currentTimeMillis() + this.delayMs;
	}

	/**
	 * Actions
	 */

	private void highlight(final float playerX, final float playerY, final float playerZ) {
		// A highlight color of (5, 5, 5) switches to a cycling rainbow color
		if (this.vColor.getBlue() == 5 && this.vColor.getRed() == 5 && this.vColor.getGreen() == 5)
			this.isUsingChroma = true;
		else
			this.isUsingChroma = false;

		// Each channel is scaled to 0..1; for example, 128 becomes about 0.502.
		float[] rGBArray = {this.vColor.getRed() / 255.0f, this.vColor.getGreen() / 255.0f,
				this.vColor.getBlue() / 255.0f, this.vColor.getAlpha() / 255.0f};

		if (this.isUsingChroma) {
			// The hue repeats every 20 seconds; 5000 ms into a cycle it is 0.25.
			final float chroma = System.currentTimeMillis() % 20000L / 20000.0f;
			final int chromaRgb = Color.HSBtoRGB(chroma, 1.0f, 1.0f);

			// HSBtoRGB packs the colour as ARGB, so the bytes are read from the top down.
			rGBArray[3] = (chromaRgb >> 24 & 0xFF) / 255.0f;
			rGBArray[0] = (chromaRgb >> 16 & 0xFF) / 255.0f;
			rGBArray[1] = (chromaRgb >> 8 & 0xFF) / 255.0f;
			rGBArray[2] = (chromaRgb & 0xFF) / 255.0f;
		}

		final List<all> blocks = new ArrayList<>();
		blocks.addAll(SpawnerRadius.this.blocks);

		GL11.glPushMatrix();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		GL11.glLineWidth(2.0f);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_CULL_FACE);

		// These offsets are subtracted from each box so that it is drawn relative to them.
		final double rx = mc.af().h;
		final double ry = mc.af().i;
		final double rz = mc.af().j;
		for (final all block : blocks) {
			// The box grows by 0.002 on each axis so the quads sit just outside the block's own
			// faces.
			final aug bb = block.getRenderBoundingBox().b(0.0020000000949949026, 0.0020000000949949026, 0.0020000000949949026)
					.c(-rx, -ry, -rz);
			block.v();

			// 24 vertices make six quads: the b and e planes, then the c and f planes, then the a
			// and d planes.
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glColor4f(rGBArray[0], rGBArray[1], rGBArray[2], 0.5f);
			GL11.glVertex3d(bb.a, bb.b, bb.c);
			GL11.glVertex3d(bb.d, bb.b, bb.c);
			GL11.glVertex3d(bb.d, bb.b, bb.f);
			GL11.glVertex3d(bb.a, bb.b, bb.f);
			GL11.glVertex3d(bb.a, bb.e, bb.c);
			GL11.glVertex3d(bb.a, bb.e, bb.f);
			GL11.glVertex3d(bb.d, bb.e, bb.f);
			GL11.glVertex3d(bb.d, bb.e, bb.c);
			GL11.glVertex3d(bb.a, bb.b, bb.c);
			GL11.glVertex3d(bb.a, bb.e, bb.c);
			GL11.glVertex3d(bb.d, bb.e, bb.c);
			GL11.glVertex3d(bb.d, bb.b, bb.c);
			GL11.glVertex3d(bb.a, bb.b, bb.f);
			GL11.glVertex3d(bb.d, bb.b, bb.f);
			GL11.glVertex3d(bb.d, bb.e, bb.f);
			GL11.glVertex3d(bb.a, bb.e, bb.f);
			GL11.glVertex3d(bb.a, bb.b, bb.c);
			GL11.glVertex3d(bb.a, bb.b, bb.f);
			GL11.glVertex3d(bb.a, bb.e, bb.f);
			GL11.glVertex3d(bb.a, bb.e, bb.c);
			GL11.glVertex3d(bb.d, bb.b, bb.c);
			GL11.glVertex3d(bb.d, bb.e, bb.c);
			GL11.glVertex3d(bb.d, bb.e, bb.f);
			GL11.glVertex3d(bb.d, bb.b, bb.f);
			GL11.glEnd();
		}

		// Resets the colour to white so that drawing done afterwards is not tinted.
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_LINE_SMOOTH);
		GL11.glColor3f(1.0f, 1.0f, 1.0f);
		GL11.glPopMatrix();
	}
}
