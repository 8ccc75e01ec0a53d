package net.fenvavex.event.events;

import java.lang.reflect.InvocationTargetException;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.Event;

public class EventInt extends Event {

    private float value;

    public EventInt(EnumEvent type) {
        super(type);
    }

    /**
     * Takes a float, so int arguments widen to float automatically. The value is stored before
     * dispatching, and dispatch exceptions propagate.
     */
    public void call(float value) throws IllegalArgumentException, InvocationTargetException {
        this.value = value;
        super.call();
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
