package net.fenvavex.event.events;

import java.lang.reflect.InvocationTargetException;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.Event;

public class EventFloat extends Event {

    private float value;

    /**
     * Unlike the other call methods here, this one catches both dispatch exceptions and prints
     * their stack traces instead of throwing, so callers need no try block.
     */
    public void call(float value) {
        this.value = value;
        try {
            super.call();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public EventFloat(EnumEvent type) {
        super(type);
    }
}
