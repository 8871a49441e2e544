package app.common.base.util.helper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide events: a posted event reaches every registered listener.
 */
public class EventDispatcher {

    public interface Listener {
        void onEvent(Event<?> event);
    }

    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public static void post(Event<?> event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public static class Event<T> {
        public final int code;
        public final T data;

        public Event(int code, T data) {
            this.code = code;
            this.data = data;
        }
    }
}
