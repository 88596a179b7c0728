// Stand-in for Forge's event bus: Minecraft and Forge are not served by any registry reachable here.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private record Listener(Object owner, Consumer<Event> handler) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    /** Subscribes each public @SubscribeEvent method of the object to events of its parameter's type. */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                Class<?> type = method.getParameterTypes()[0];
                listeners.add(new Listener(target, event -> {
                    if (type.isInstance(event)) {
                        invoke(method, target, event);
                    }
                }));
            }
        }
    }

    public void unregister(Object target) {
        listeners.removeIf(listener -> listener.owner() == target);
    }

    /**
     * The listener's event type is not read from the lambda here, so it receives every event
     * posted on this bus; a mod bus carries only config events.
     */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(listener, (Consumer<Event>) listener));
    }

    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            listener.handler().accept(event);
        }
        return false;
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
