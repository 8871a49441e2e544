package app.common.core.feature.gameplay;

/**
 * The app's event bus (greenrobot EventBus): a subscriber registers itself and receives posted
 * events on its @Subscribe methods.
 */
public final class EventBus {
    private EventBus() {
    }

    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Event<?> event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /** An event: its code says what happened (2: a picture was deleted, with its path as data). */
    public static final class Event<T> {
        private final int code;
        private final T data;

        public Event(int code) {
            this(code, null);
        }

        public Event(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }
    }

    /** A page that waits for the storage permission result on the bus. */
    public interface PermissionCallback {
    }
}
