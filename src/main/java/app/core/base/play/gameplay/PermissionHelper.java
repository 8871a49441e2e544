package app.core.base.play.gameplay;

/**
 * The plays' permission prompt: its buttons' callback, and the event posted when a permission or
 * unlock state changes (its type says which).
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public interface PermissionCallback {
        void onPositiveClick(int type);

        void onNegativeClick(int type);
    }

    public static final class Event {
        public final int type;

        public Event(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
