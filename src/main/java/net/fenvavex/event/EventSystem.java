/*
 * Keeps a static registry of listener objects keyed by their runtime class, and finds handlers for
 * events. register scans a listener's declared methods for the handler annotation and stores them
 * in one entry. getTargets is used by Event.call and needCalled; it walks every entry and collects
 * the handlers whose first parameter class and annotation id both match the event. A set of shared
 * event instances is exposed as static fields.
 */
package net.fenvavex.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.fenvavex.event.events.EventBoolean;
import net.fenvavex.event.events.EventBoundingBox;
import net.fenvavex.event.events.EventEmpty;
import net.fenvavex.event.events.EventInt;
import net.fenvavex.event.events.EventKey;
import net.fenvavex.event.events.EventMouse;
import net.fenvavex.event.events.EventPacket;
import net.fenvavex.event.events.EventString;
import net.fenvavex.event.events.EventVelocity;

public class EventSystem {
    private static final ConcurrentHashMap<Class, EntryObject> map = new ConcurrentHashMap<>();

    /**
     * Removes the whole entry for the target's runtime class, found by identity comparison of
     * Class objects; nothing happens if that class was never registered.
     */
    public static void unregister(Object target) {
        Class<?> tg = null;
        for (Class<?> t : map.keySet()) {
            if (t == target.getClass()) tg = t;
        }
        if (tg != null) map.remove(tg);
    }

    /**
     * Only methods declared directly on the target's class are scanned, so handlers inherited from
     * a superclass are not picked up.
     */
    public static void register(Object target) {
        EntryObject entry = new EntryObject(target);
        Method[] methods = target.getClass().getDeclaredMethods();
        for (Method method : methods) {
            // Accessibility is enabled so that private handler methods can later be invoked by
            // Event.call.
            method.setAccessible(true);
            if(method.isAnnotationPresent(TEvent.class)) {
                // Annotated methods with no parameters are skipped, since the first parameter type
                // is what events are matched against.
                if(method.getParameterCount() > 0) {
                    entry.addTarget(new TargetData(target, method, new RegData(target.getClass(), method.getAnnotation(TEvent.class).id(), method.getParameterTypes()[0])));
                }
            }
        }
        // Only the first registered instance of a class is stored; registering another instance of
        // the same class leaves the existing entry unchanged.
        if (!map.containsKey(target.getClass()))
            map.put(target.getClass(), entry);
    }

    /**
     * Returns a new list on each call, so callers may iterate it while the map changes.
     */
    public static List<TargetData> getTargets(Event event) {
        ArrayList<TargetData> result = new ArrayList<>();
        for (EntryObject object : map.values()) {
            object.test = true;
            for (TargetData data : object.getTargets()) {
                // The match is exact class equality, not assignability. A handler taking
                // EventEmpty with id TickUI receives eTickUI, but one declared with parameter
                // Event matches nothing here.
                if (event.getClass().equals(data.getRegData().getEventClass())) {
                    if (data.getMethod().getAnnotation(TEvent.class).id() == event.getID()) result.add(data);
                }
            }

        }
        return result;
    }


    /* TICKGAME */
    public static final EventEmpty eTickGamePre = new EventEmpty(EnumEvent.TickPreUpdate);
    /**
     * These are single shared instances reused for every dispatch. Many share a class, so only the
     * id separates, for example, eTickGamePre from eTickGamePost.
     */
    public static final EventEmpty eTickGamePost = new EventEmpty(EnumEvent.TickPostUpdate);
    public static final EventEmpty eTickGameLiving = new EventEmpty(EnumEvent.TickLiving);
    public static final EventEmpty eTickNuker = new EventEmpty(EnumEvent.TickNuke);
    public static final EventEmpty eTickUI = new EventEmpty(EnumEvent.TickUI);
    public static final EventEmpty eTickFPS = new EventEmpty(EnumEvent.TickFPS);
    public static final EventInt eRender3D = new EventInt(EnumEvent.TickRender3D);
    public static final EventEmpty ePreMotion = new EventEmpty(EnumEvent.TickPreMotion);
    public static final EventEmpty ePostMotion = new EventEmpty(EnumEvent.TickPostMotion);
    public static final EventEmpty ePotionUpdate = new EventEmpty(EnumEvent.TickPotion);

    public static final EventEmpty ePreAttack = new EventEmpty(EnumEvent.AttackPre);
    public static final EventEmpty ePostAttack = new EventEmpty(EnumEvent.AttackPost);

    public static final EventEmpty eDispGUI = new EventEmpty(EnumEvent.Screen);
    public static final EventEmpty eDeathPre = new EventEmpty(EnumEvent.PreDeath);
    public static final EventEmpty eDeathPost = new EventEmpty(EnumEvent.PostDeath);

    /* PHY */
    public static final EventEmpty ePushOutOfBlocks = new EventEmpty(EnumEvent.PushBlocks);
    public static final EventBoolean eOnClip = new EventBoolean(EnumEvent.Clipping);
    public static final EventVelocity eVelocity = new EventVelocity(EnumEvent.Velocity);

    /* IO */
    public static final EventKey eKey = new EventKey(EnumEvent.Key);
    public static final EventString eChatOut = new EventString(EnumEvent.ChatOut);
    public static final EventMouse eMouse = new EventMouse(EnumEvent.Mouse);

    /* NET */
    public static final EventPacket ePacketOut = new EventPacket(EnumEvent.PacketOut);
    public static final EventPacket ePacketIn = new EventPacket(EnumEvent.PacketIn);

    /* MISC */
    public static final EventBoundingBox eBounding = new EventBoundingBox(EnumEvent.Bounding);
    public static final EventEmpty buttonChange  = new EventEmpty(EnumEvent.buttonChange);
    public static final EventEmpty mouseClick  = new EventEmpty(EnumEvent.mouseClick);

}
