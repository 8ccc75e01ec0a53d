/*
 * Registers every new instance with EventSystem so its TickUI-tagged handler receives TickUI
 * events; that handler's body is empty.
 */
package net.fenvavex.util;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.EventSystem;
import net.fenvavex.event.TEvent;
import net.fenvavex.event.events.EventEmpty;

public class SocketAlive {

    /**
     * Shared by all instances.
     */
    private static Timer timer = new Timer();

    public SocketAlive() {
        EventSystem.register(this);
    }

    @TEvent(id=EnumEvent.TickUI)
    public void tickUI(EventEmpty eventEmpty) {
    }

}
