// Stand-in for Forge's overlay render events; not Forge's code.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Overlay event; only ALL and FOOD element types exist, unlike Forge's full list.
 */
public class RenderGameOverlayEvent extends Event {
    public enum ElementType {
        ALL, FOOD
    }

    public final ElementType type;
    public final float partialTicks;

    public RenderGameOverlayEvent(float partialTicks, ElementType type) {
        this.partialTicks = partialTicks;
        this.type = type;
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(float partialTicks, ElementType type) {
            super(partialTicks, type);
        }
    }
}
