package app.core.lib.common.event;

import org.greenrobot.eventbus.EventBus;

import app.base.core.util.event.PermissionManager;

/**
 * Posts a permission/state result on the app's event bus (PermissionManager's subscribers get it
 * as a PermissionEvent of the builder's type and value).
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void request(Builder<?> builder) {
        EventBus.getDefault().post(new PermissionManager.PermissionEvent(builder.type, builder.value));
    }

    public static final class Builder<T> {
        final int type;
        final T value;

        public Builder(int type, T value) {
            this.type = type;
            this.value = value;
        }
    }
}
