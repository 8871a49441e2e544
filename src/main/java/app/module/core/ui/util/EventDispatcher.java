package app.module.core.ui.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Permission events: a posted event reaches every registered callback.
 */
public final class EventDispatcher {
    private static final List<PermissionCallback> callbacks = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
    }

    public interface PermissionCallback {
        void onEventMainThread(Event event);
    }

    public static void register(PermissionCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void unregister(PermissionCallback callback) {
        callbacks.remove(callback);
    }

    public static void post(Event event) {
        for (PermissionCallback callback : callbacks) {
            callback.onEventMainThread(event);
        }
    }

    public static class Event {
        private final int type;

        public Event(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
