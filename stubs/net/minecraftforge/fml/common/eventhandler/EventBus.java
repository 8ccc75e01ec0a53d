// Stand-in for Forge's event bus: register finds @SubscribeEvent methods, post calls each whose
// parameter type the event is an instance of. A handler that throws is reported once and the others
// still run. Not Forge's code.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();
    private final Set<Method> reported = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public void register(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    handlers.add(new Object[] { target, method });
                }
            }
        }
    }

    public boolean post(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    if (reported.add(method)) {
                        new RuntimeException("Exception caught during firing event " + event.getClass().getName()
                                + " in " + method, e.getCause()).printStackTrace();
                    }
                }
            }
        }
        return false;
    }
}
