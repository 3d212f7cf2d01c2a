// Stand-in for FML's event bus (Minecraft 1.7.10): dispatches @SubscribeEvent methods by event type and priority.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private record Listener(Object owner, Method method, Class<?> type, EventPriority priority, boolean receiveCanceled) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        // A Class target registers its static handlers here, while FML 1.7.10's bus takes only
        // instances.
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || method.getParameterCount() != 1 || isClass != java.lang.reflect.Modifier.isStatic(method.getModifiers()))
                continue;
            method.setAccessible(true);
            // Registering one object twice adds its handlers twice here, so each fires twice; FML
            // ignores a repeat registration.
            listeners.add(new Listener(isClass ? null : target, method, method.getParameterTypes()[0], subscribe.priority(), subscribe.receiveCanceled()));
        }
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    public void unregister(Object target) {
        listeners.removeIf(listener -> listener.owner == target || listener.method.getDeclaringClass() == target);
    }

    /** Returns whether the event was cancelled. */
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (!listener.type.isInstance(event) || (event.isCanceled() && !listener.receiveCanceled))
                continue;
            try {
                listener.method.invoke(listener.owner, event);
            } catch (InvocationTargetException error) {
                if (error.getCause() instanceof RuntimeException runtime)
                    throw runtime;
                if (error.getCause() instanceof Error fatal)
                    throw fatal;
                throw new RuntimeException(error.getCause());
            } catch (IllegalAccessException error) {
                throw new RuntimeException(error);
            }
        }
        return event.isCanceled();
    }
}
