/*
 * Holds one registered listener object and the handler methods found on it. The registry fills the
 * list once at registration and scans it on every dispatch.
 */
package net.fenvavex.event;

import java.util.ArrayList;

public class EntryObject {

    private final ArrayList<TargetData> targets = new ArrayList<>();
    private final Object parent;

    public boolean test = false;


    public ArrayList<TargetData> getTargets() {
        return targets;
    }

    public Object getParent() {
        return parent;
    }

    public void addTarget(TargetData target) {
        targets.add(target);
    }

    public EntryObject(Object parent) {
        this.parent = parent;
    }
}
