package net.fenvavex.event.events;

import java.lang.reflect.InvocationTargetException;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.Event;

import unnamed.Packet;

public class EventPacket extends Event {

    private Packet packet;

    public Packet getPacket() {
        return packet;
    }

    public EventPacket(EnumEvent type) {
        super(type);
    }

    /**
     * The field is overwritten on each call, so a reused instance holds only the latest packet.
     */
    public void call(Packet packet) throws InvocationTargetException, IllegalArgumentException {
        this.packet = packet;
        super.call();
    }

    public void setPacket(Packet packet) {
        this.packet = packet;
    }
}
