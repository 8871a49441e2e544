/*
 * Starts connectivity tracking and answers connectivity queries through one shared
 * ConnectionCache. start either replays a cached state or registers three broadcast receivers on
 * the given context. check answers from the cache only when it already holds true; otherwise it
 * queues a background CheckTask. checkWrapped adapts a listener through ListenerAdapter and then
 * runs the same check.
 */
package app.network.state.monitor;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.UiThread;

import connectivity.receiver.ConnectionCache;
import connectivity.receiver.ListenerAdapter;
import connectivity.receiver.UsbNetworkReceivers;
import app.core.base.concurrent.TaskExecutor;

public class ConnectionMonitor {

    public static final ConnectionCache cache = new ConnectionCache();

    @UiThread
    public static void start(Context context) {
        // Does nothing when the cache reports tracking disabled for this context.
        if (!cache.isEnabled(context)) {
            return;
        }
        UsbNetworkReceivers receivers = new UsbNetworkReceivers(context, cache);
        // If a cached state exists, it is delivered right away and no receivers are registered.
        if (receivers.hasCachedState(receivers.context)) {
            receivers.notifyCachedState(receivers.context);
        } else {
            // Listen for USB, connectivity and clock changes.
            Context receiverContext = receivers.context;
            // Each receiver is kept in a field of the receivers object; the time filter matches
            // both TIME_SET and DATE_CHANGED.
            receivers.usbReceiver = receivers.new StateReceiver();
            IntentFilter usbFilter = new IntentFilter();
            usbFilter.addAction("android.hardware.usb.action.USB_STATE");
            receiverContext.registerReceiver(receivers.usbReceiver, usbFilter);
            receivers.networkReceiver = receivers.new StateReceiver();
            IntentFilter networkFilter = new IntentFilter();
            networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            receiverContext.registerReceiver(receivers.networkReceiver, networkFilter);
            receivers.timeReceiver = receivers.new StateReceiver();
            IntentFilter timeFilter = new IntentFilter();
            timeFilter.addAction("android.intent.action.TIME_SET");
            timeFilter.addAction("android.intent.action.DATE_CHANGED");
            receiverContext.registerReceiver(receivers.timeReceiver, timeFilter);
        }
    }

    public static void check(ConnectionListener listener) {
        Boolean cachedState = cache.cachedState;
        // Only a cached true is answered directly, on the caller's thread. A cached false or null
        // still triggers a fresh check on the executor.
        if (cachedState != null && cachedState) {
            cache.deliver(listener, true);
            return;
        }
        TaskExecutor executor = TaskExecutor.getInstance();
        executor.submitTask(new ConnectionCache.CheckTask(cache, listener));
    }

    public static void checkWrapped(ConnectionListener listener) {
        ConnectionListener wrapped = ListenerAdapter.wrap(listener);
        check(wrapped);
    }
}
