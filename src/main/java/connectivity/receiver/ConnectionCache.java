package connectivity.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import app.network.state.monitor.ConnectionListener;

/** The last known connection state; results reach their listener on the UI thread. */
public final class ConnectionCache {
    public volatile Boolean cachedState;
    private Context context;

    public boolean isEnabled(Context context) {
        this.context = context.getApplicationContext();
        return this.context != null;
    }

    public void deliver(ConnectionListener listener, boolean connected) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConnectionChanged(connected));
    }

    boolean check() {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        cachedState = info != null && info.isConnected();
        return cachedState;
    }

    /** Checks the connection off the UI thread and hands the result to the listener. */
    public static final class CheckTask implements Runnable {
        private final ConnectionCache cache;
        private final ConnectionListener listener;

        public CheckTask(ConnectionCache cache, ConnectionListener listener) {
            this.cache = cache;
            this.listener = listener;
        }

        @Override
        public void run() {
            cache.deliver(listener, cache.check());
        }
    }
}
