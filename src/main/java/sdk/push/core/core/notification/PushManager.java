package sdk.push.core.core.notification;

import java.util.HashSet;

/** The push notifications' click settings: the app's click listener and the categories whose clicks wait. */
public final class PushManager {
    public static ClickListener listener;
    public static final HashSet<Integer> pendingIds = new HashSet<>();

    private PushManager() {
    }

    public static ClickListener getListener() {
        return listener;
    }

    public static HashSet<Integer> getPendingIds() {
        return pendingIds;
    }
}
