// Stand-in for the ad SDK's event bridge (outside code no registry serves): ad events go to the
// listener the app sets; with no ad served, the stand-in raises none by itself.
package sdk.ad.core.event;

import android.os.Bundle;

public final class AdEventBridge {
    public interface EventListener {
        void onEvent(int id, Bundle bundle);
    }

    private static EventListener listener;

    private AdEventBridge() {
    }

    public static void setEventListener(EventListener eventListener) {
        listener = eventListener;
    }
}
