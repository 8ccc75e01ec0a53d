// Stand-in for Forge's living-entity render events; not Forge's code.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;
import unnamed.EntityLivingBase;

/**
 * Living-entity render event with entity and position; Forge's version also carries the renderer.
 */
public class RenderLivingEvent extends Event {
    public final EntityLivingBase entity;
    public final double x, y, z;

    public RenderLivingEvent(EntityLivingBase entity, double x, double y, double z) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static class Specials extends RenderLivingEvent {
        public Specials(EntityLivingBase entity, double x, double y, double z) {
            super(entity, x, y, z);
        }

        public static class Pre extends Specials {
            public Pre(EntityLivingBase entity, double x, double y, double z) {
                super(entity, x, y, z);
            }
        }
    }
}
