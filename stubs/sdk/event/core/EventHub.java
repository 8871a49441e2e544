// Stand-in for the event SDK's hub (outside code no registry serves): the events it is handed go
// to the listener the app sets.
package sdk.event.core;

import android.os.Bundle;

public final class EventHub {
    public interface Listener {
        void logEvent(int messageId, Bundle bundle);

        void logNamedEvent(String eventName, int messageId, Bundle bundle);
    }

    private static Listener listener;

    private EventHub() {
    }

    public static void setListener(Listener listener) {
        EventHub.listener = listener;
    }

    public static void log(int messageId, Bundle bundle) {
        if (listener != null) {
            listener.logEvent(messageId, bundle);
        }
    }
}
