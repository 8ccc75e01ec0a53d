/*
 * Base type for dispatched events. Each instance carries a fixed id and a cancelled flag that
 * handlers may set. call() asks the registry for matching handlers and invokes each one
 * reflectively, passing this event.
 */
package net.fenvavex.event;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class Event {
    private final EnumEvent id;
    private boolean cancelled;

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Event(EnumEvent id) {
        this.id = id;
    }

    public boolean needCalled() {
        return (EventSystem.getTargets(this).size() > 0);
    }

    public EnumEvent getID() {
        return id;
    }

    public void call() throws IllegalArgumentException, InvocationTargetException {
        // The flag is reset first because event instances are shared and reused, so a cancel from
        // an earlier dispatch must not carry over.
        setCancelled(false);
        List<TargetData> targets = EventSystem.getTargets(this);
        if(targets.size() == 0) return;

        for (TargetData target : targets) {
            try {
                // Entries are already filtered by class and annotation id; this also checks the id
                // stored at registration.
                if(target != null && target.getRegData().getRegID() == id) {
                    target.getMethod().invoke(target.getParent(), this);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
