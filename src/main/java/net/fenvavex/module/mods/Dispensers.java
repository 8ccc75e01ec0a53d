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

import unnamed.AxisAlignedBB;
import unnamed.akw;
import unnamed.TileEntityDispenser;
import unnamed.bfl;
import unnamed.Tessellator;

@TMod(name = "Dispensers", cat = TCat.FACTIONS)
public class Dispensers extends Mod {

	@TValue(name = "Highlight Color")
	public Color vColor = Color.BLUE;
	private long nextTimeMs = System.currentTimeMillis();
	private final long delayMs = 2000L;
	List<TileEntityDispenser> found = new ArrayList<>();

	@Override
	public void Enable() {
		// Starts empty so entries from an earlier session are not drawn.
		found.clear();
		super.Enable();
	}

	@Override
	public void Disable() {
		found.clear();
		super.Disable();
	}


	@SubscribeEvent
	public void onTick(TickEvent.ClientTickEvent e) {
		// The handler stays subscribed while the mod is off, so it checks enabled itself.
		if(!enabled) return;
		if(mc.h == null) return;
		if(mc.f == null) return;
		// Rescans at most once every delayMs (2000 ms). The deadline starts at construction time,
		// so the first scan can run at once. It only moves forward after a real rescan, so a
		// skipped tick checks again on the next one.
		if(nextTimeMs > System.currentTimeMillis()) return;
		// Skip the rescan while the player has not moved horizontally
		if(mc.h.p == mc.h.s && mc.h.r == mc.h.u) return;

		found.clear();

		for(akw entity : (List<akw>) mc.f.h) {
			// The contains check stops the same object from being added twice. It is a linear
			// search, so each scan costs O(n²) in the number of tile entities.
			if(entity instanceof TileEntityDispenser && !found.contains(entity)) {
				found.add((TileEntityDispenser) entity);
			}
		}

		// The deadline is set only after a rescan, never on an early return.
		nextTimeMs = System.currentTimeMillis()+delayMs;
	}

	private boolean isUsingChroma;
	public Dispensers() {
		isUsingChroma = false;
	}

	@SubscribeEvent
	public void onWorldRenderLast(RenderWorldLastEvent re) {
		if(!enabled) return;

		if(mc.f != null) {
			float pos[] = new float[3];
			float last[] = new float[3];
			float ticks = re.partialTicks;

			last[0] = (float) mc.h.s;
			last[1] = (float) mc.h.t;
			last[2] = (float) mc.h.u;
			pos[0] = (float) mc.h.p;
			pos[1] = (float) mc.h.q;
			pos[2] = (float) mc.h.r;
			// Blends the two sampled positions by partialTicks. For example, 10 and 12 with ticks
			// 0.25 give 10.5.
			pos[0] = pos[0]+(last[0]-pos[0])*ticks;
			pos[1] = pos[1]+(last[1]-pos[1])*ticks;
			pos[2] = pos[2]+(last[2]-pos[2])*ticks;

			this.highlight(pos[0], pos[1], pos[2]);

		}

	}

	private void highlight(float ptx, float pty, float ptz) {
		// An RGB of exactly (5,5,5) is a marker that switches to a cycling hue instead of the
		// chosen colour.
		if(vColor.getBlue() == 5 && vColor.getRed() == 5 && vColor.getGreen() == 5) {
			isUsingChroma = true;
		} else {
			isUsingChroma = false;
		}
		float[] color = new float[4];

		color[0] = (float) vColor.getRed() / 255;
		color[1] = (float) vColor.getGreen() / 255;
		color[2] = (float) vColor.getBlue() / 255;
		color[3] = (float) vColor.getAlpha() / 255;

		if (isUsingChroma) {
			// The hue makes a full cycle every 20 seconds. For example, 5000 ms into a cycle gives
			// hue 0.25.
			float hue = (System.currentTimeMillis() % 20000L) / 20000.0f;
			int rgb = Color.HSBtoRGB(hue, 1.0f, 1.0f);

			color[3] = ((rgb >> 24) & 0xff) / 255.0f;
			color[0] = ((rgb >> 16) & 0xff) / 255.0f;
			color[1] = ((rgb >> 8) & 0xff) / 255.0f;
			color[2] = (rgb & 0xff) / 255.0f;
		}

		Tessellator tessellator = Tessellator.getInstance();
		tessellator.c();

		// Draws from a copy, so this loop is not iterating the list that onTick clears and
		// refills.
		List<TileEntityDispenser> listClone = new ArrayList<>();
		listClone.addAll(found);

		double renderX = mc.getRenderManager().renderPosX;
		double renderY = mc.getRenderManager().renderPosY;
		double renderZ = mc.getRenderManager().renderPosZ;

		{bfl.E();
		// Standard alpha blending, so the 0.3 alpha quads let the block show through.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);} bfl.x();
		{bfl.a(false);} for (TileEntityDispenser tentityp : listClone) {
			// Grows the box by 0.002 on each side so the quad sits just off the block face and
			// does not z-fight with its texture. The offset makes the coordinates camera-relative.
			AxisAlignedBB entityBoundingBox = tentityp.getRenderBoundingBox().expand(0.002f, 0.002f, 0.002f).offset(-renderX, -renderY, -renderZ);
			// Clears the cached metadata, so getBlockMetadata reads the block's current facing
			// rather than an old value.
			tentityp.updateContainingBlockInfo();
			GL11.glBegin(GL11.GL_QUADS);
			// Draw the face the dispenser is pointing at
			switch (tentityp.getBlockMetadata() & 7) {
				case 0: {
					GL11.glColor4f(color[0], color[1], color[2], 0.3f);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.minY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.minY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.minY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.minY, entityBoundingBox.maxZ);
					break;
				}
				case 1: {
					GL11.glColor4f(color[0], color[1], color[2], 0.3f);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.maxY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.maxY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.maxY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.maxY, entityBoundingBox.minZ);
					break;
				}
				case 2: {
					GL11.glColor4f(color[0], color[1], color[2], 0.3f);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.minY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.maxY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.maxY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.minY, entityBoundingBox.minZ);
					break;
				}
				case 3: {
					GL11.glColor4f(color[0], color[1], color[2], 0.3f);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.minY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.minY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.maxY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.maxY, entityBoundingBox.maxZ);
					break;
				}
				case 4: {
					GL11.glColor4f(color[0], color[1], color[2], 0.3f);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.minY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.minY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.maxY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.maxY, entityBoundingBox.minZ);
					break;
				}
				case 5: {
					GL11.glColor4f(color[0], color[1], color[2], 0.3f);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.minY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.maxY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.maxY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.minY, entityBoundingBox.maxZ);
					break;
				}
				case 12: {
					GL11.glColor4f(color[0], color[1], color[2], 0.3f);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.minY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.minY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.maxY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.minX, entityBoundingBox.maxY, entityBoundingBox.minZ);
					break;
				}
				case 13: {
					GL11.glColor4f(color[0], color[1], color[2], 0.3f);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.minY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.maxY, entityBoundingBox.minZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.maxY, entityBoundingBox.maxZ);
					GL11.glVertex3d(entityBoundingBox.maxX, entityBoundingBox.minY, entityBoundingBox.maxZ);
					break;
				}
				default: {
					break;
				}
			}
			GL11.glEnd();
		}
		{bfl.a(true);
		bfl.w();
		bfl.k();
		bfl.F();} return;
	}

}
