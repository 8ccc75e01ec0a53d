/*
 * Registers listener objects with EventSystem and fires key, mouse and outgoing packet events to
 * see which annotated methods are called. A handler is called only when both its annotation id and
 * its parameter class match the event. Registration and unregistration are checked through the
 * target count.
 */
package net.fenvavex.event;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.fenvavex.event.events.EventKey;
import net.fenvavex.event.events.EventMouse;

/** Event registration and dispatch. */
class EventSystemTest {

    /**
     * Of its four methods only onKey should fire for a key event; the others have a wrong id, a
     * wrong parameter class, or no annotation.
     */
    static class Listener {
        final List<String> seen = new ArrayList<>();

        @TEvent(id = EnumEvent.Key)
        void onKey(EventKey e) {
            seen.add("key " + e.getKey());
        }

        @TEvent(id = EnumEvent.Mouse)
        void onKeyUnderMouseId(EventKey e) {
            seen.add("wrong id");
        }

        @TEvent(id = EnumEvent.Key)
        void onMouseUnderKeyId(EventMouse e) {
            seen.add("wrong class");
        }

        void notAHandler(EventKey e) {
            seen.add("unannotated");
        }
    }

    static class Failing {
        @TEvent(id = EnumEvent.PacketOut)
        void fail(net.fenvavex.event.events.EventPacket e) {
            throw new IllegalStateException("boom");
        }
    }

    @AfterEach
    void clear() {
        EventSystem.unregister(new Listener());
        EventSystem.unregister(new Failing());
    }

    @Test
    void registeredHandlerGetsOnlyItsIdAndEventClassUntilUnregistered() throws Exception {
        // Targets registered by the rest of the client are counted first, so the checks compare
        // against that number rather than zero.
        int others = EventSystem.getTargets(EventSystem.eKey).size();
        Listener listener = new Listener();
        EventSystem.register(listener);
        // A second Listener of the same class adds no target, so the count rises by one only.
        EventSystem.register(new Listener());
        EventSystem.eKey.call(30);
        EventSystem.eMouse.call(1);
        assertEquals(java.util.Collections.singletonList("key 30"), listener.seen, "the first registration of a class wins");
        assertEquals(others + 1, EventSystem.getTargets(EventSystem.eKey).size());
        assertTrue(EventSystem.eKey.needCalled());

        EventSystem.unregister(listener);
        EventSystem.eKey.call(31);
        assertEquals(1, listener.seen.size());
        assertEquals(others, EventSystem.getTargets(EventSystem.eKey).size(), "whatever else the client registered stays");
    }

    @Test
    void aFailingHandlerStopsTheDispatch() {
        EventSystem.register(new Failing());
        // The cancelled flag is set before the call to show that the call resets it even when a
        // handler then throws. The handler's exception arrives wrapped in
        // InvocationTargetException.
        EventSystem.ePacketOut.setCancelled(true);
        InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> EventSystem.ePacketOut.call(null));
        assertEquals("boom", e.getCause().getMessage());
        assertFalse(EventSystem.ePacketOut.isCancelled(), "each call clears the cancelled flag first");
    }
}
