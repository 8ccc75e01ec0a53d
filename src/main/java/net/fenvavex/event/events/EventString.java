package net.fenvavex.event.events;

import java.lang.reflect.InvocationTargetException;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.Event;

public class EventString extends Event {

    private String text;

    /**
     * Stores the text, null included, before super.call so handlers see it.
     */
    public void call(String text) throws IllegalArgumentException, InvocationTargetException {
        this.text = text;
        super.call();
    }

    public String getText() {
        return text;
    }

    public EventString(EnumEvent type) {
        super(type);
    }

    public void setText(String text) {
        this.text = text;
    }
}
