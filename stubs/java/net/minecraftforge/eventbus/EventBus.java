// Stand-in for Forge's event bus: a class's static @SubscribeEvent methods hear each event of
// their parameter's type, until one cancels it.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<Method> listeners = new CopyOnWriteArrayList<>();

    /** Registers the static @SubscribeEvent methods of a class. */
    public void register(Class<?> type) {
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(m);
            }
        }
    }

    /** Posts an event to its listeners; true when it was cancelled. */
    public boolean post(Event event) {
        for (Method m : listeners) {
            // Once an event is cancelled, every later listener is skipped, while Forge still calls
            // those marked receiveCanceled.
            if (event.isCanceled() || !m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
