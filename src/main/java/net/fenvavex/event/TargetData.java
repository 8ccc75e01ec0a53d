/*
 * Binds one handler method to the listener instance it is invoked on and to its registration data.
 * Event.call reads that registration data to check the id before invoking.
 */
package net.fenvavex.event;

import java.lang.reflect.Method;

public class TargetData {

    private final Method method;
    private final RegData reg;
    private final Object parent;

    public Method getMethod() {
        return method;
    }

    public TargetData(Object parent, Method method, RegData reg) {
        this.parent = parent;
        this.method = method;
        this.reg = reg;
    }

    public Object getParent() {
        return parent;
    }

    public RegData getRegData() {
        return reg;
    }
}
