package net.fenvavex.event.events;

import java.lang.reflect.InvocationTargetException;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.Event;

import org.lwjgl.input.Keyboard;

public class EventKey extends Event {

    private int key;

    public int getKey() {
        return this.key;
    }

    public EventKey(EnumEvent type) {
        super(type);
    }

    public void call(int key) throws IllegalArgumentException, InvocationTargetException {
        this.key = key;
        super.call();
    }

    /**
     * Asks LWJGL's keyboard for the key's state at the moment of this call, which can differ from
     * its state when the event fired.
     */
    public boolean isKeyDown() {
        return Keyboard.isKeyDown(key);
    }
}
