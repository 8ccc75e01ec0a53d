package net.fenvavex.event.events;

import java.lang.reflect.InvocationTargetException;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.Event;

public class EventVelocity extends Event {

    private double x, y, z;

    /**
     * All three components are assigned before super.call, so handlers see the values from this
     * call together.
     */
    public void call(double x, double y, double z) throws InvocationTargetException, IllegalArgumentException {
        this.x = x;
        this.y = y;
        this.z = z;
        super.call();
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public EventVelocity(EnumEvent type) {
        super(type);
    }

    public double getZ() {
        return z;
    }

    public double getX() {
        return x;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public void setX(double x) {
        this.x = x;
    }
}
