package net.fenvavex.event.events;

import java.lang.reflect.InvocationTargetException;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.Event;

public class EventMouse extends Event {

    private int mouseID;

    public int getMouseID() {
        return this.mouseID;
    }

    public EventMouse(EnumEvent type) {
        super(type);
    }

    /**
     * Stores the identifier before dispatching, and exceptions from the dispatch propagate to the
     * caller.
     */
    public void call(int mouseID) throws InvocationTargetException, IllegalArgumentException {
        this.mouseID = mouseID;
        super.call();
    }
}
