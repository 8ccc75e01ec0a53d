package net.fenvavex.event.events;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.Event;

/**
 * Carries no payload; only the type passed to the constructor distinguishes it.
 */
public class EventEmpty extends Event {
    public EventEmpty(EnumEvent type) {
        super(type);
    }
}
