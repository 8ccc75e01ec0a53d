/*
 * Carries one boolean through an event dispatch, and handlers can read or replace it with the
 * getter and setter.
 */
package net.fenvavex.event.events;

import java.lang.reflect.InvocationTargetException;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.Event;

public class EventBoolean extends Event {

    private boolean value;

    public boolean getValue() {
        return this.value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public EventBoolean(EnumEvent type) {
        super(type);
    }
    /**
     * Stores the value before super.call so handlers reached by the dispatch see it, and any
     * dispatch exceptions reach the caller.
     */
    public void call(boolean value) throws InvocationTargetException, IllegalArgumentException {
        this.value = value;
        super.call();
    }
}
