// Stands in for the push SDK's notification center (no registry serves the SDK): it keeps the
// listener; no push arrives, so it shows nothing.
package core.push.sdk.client.notify;

public final class NotificationCenter {

    private static NotificationListener listener;

    private NotificationCenter() {
    }

    public static void setListener(NotificationListener notificationListener) {
        listener = notificationListener;
    }
}
