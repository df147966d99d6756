package app.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * An in-process event bus: listeners register for an event type under a key (the owner's name)
 * and are dropped by that key; dispatch hands the data to every listener of its type.
 */
public final class EventDispatcher {

    private static final Map<String, Registration> REGISTRATIONS = new ConcurrentHashMap<>();

    private EventDispatcher() {
    }

    /** Registers the listener for the event type; a second registration under a key replaces the first. */
    public static void register(int eventType, String key, Consumer<Object> listener) {
        REGISTRATIONS.put(key, new Registration(eventType, listener));
    }

    /** Drops the listener registered under the key. */
    public static void clear(String key) {
        REGISTRATIONS.remove(key);
    }

    public static void dispatch(int eventType, Object data) {
        for (Registration registration : REGISTRATIONS.values()) {
            if (registration.eventType != eventType)
                continue;
            try {
                registration.listener.accept(data);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    private static final class Registration {
        final int eventType;
        final Consumer<Object> listener;

        Registration(int eventType, Consumer<Object> listener) {
            this.eventType = eventType;
            this.listener = listener;
        }
    }
}
