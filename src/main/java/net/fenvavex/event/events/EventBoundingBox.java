package net.fenvavex.event.events;

import java.lang.reflect.InvocationTargetException;

import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.Event;

import unnamed.BlockPos;
import unnamed.BoundingBox;

public class EventBoundingBox extends Event {

    private BoundingBox boundingBox;
    private BlockPos pos;

    public BlockPos getPos() {
        return pos;
    }

    public EventBoundingBox(EnumEvent type) {
        super(type);
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public BoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    /**
     * Both fields are assigned before super.call, so handlers see the pair from this call and not
     * from an earlier one.
     */
    public void call(BoundingBox boundingBox, BlockPos pos) throws IllegalArgumentException, InvocationTargetException {
        this.boundingBox = boundingBox;
        this.pos = pos;
        super.call();
    }
}
