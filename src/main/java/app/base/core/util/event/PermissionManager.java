package app.base.core.util.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus for permission results: subscribers get PermissionEvents on their @Subscribe methods.
 */
public final class PermissionManager {
    /** A page that refreshes once a permission result arrives. */
    public interface PermissionCallback {
        void onRefresh();
    }

    public static final class PermissionEvent {
        private final int type;
        private final Object value;

        public PermissionEvent(int type, Object value) {
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
