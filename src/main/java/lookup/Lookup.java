package lookup;

import events.Event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Lookup {
    private static final Map<Class<?>, Object> HANDLERS = new ConcurrentHashMap<>();

    private Lookup() {
    }

    /** The handler registered for the event's class, or null. */
    public static Object find(Event event) {
        // Exact class only; a handler registered for a supertype is not found.
        return HANDLERS.get(event.getClass());
    }
}
