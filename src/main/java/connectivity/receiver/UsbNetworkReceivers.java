package connectivity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receivers of USB, connectivity and clock changes; each change drops the cached state. */
public final class UsbNetworkReceivers {
    public final Context context;
    private final ConnectionCache cache;
    public StateReceiver usbReceiver;
    public StateReceiver networkReceiver;
    public StateReceiver timeReceiver;

    public UsbNetworkReceivers(Context context, ConnectionCache cache) {
        this.context = context;
        this.cache = cache;
    }

    public boolean hasCachedState(Context context) {
        return cache.cachedState != null;
    }

    public void notifyCachedState(Context context) {
        cache.check();
    }

    public final class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            cache.cachedState = null;
        }
    }
}
