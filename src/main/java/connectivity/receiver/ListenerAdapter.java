package connectivity.receiver;

import app.network.state.monitor.ConnectionListener;

/** Wraps a listener so that a failure inside it does not reach the caller. */
public final class ListenerAdapter {
    private ListenerAdapter() {
    }

    public static ConnectionListener wrap(ConnectionListener listener) {
        return connected -> {
            try {
                listener.onConnectionChanged(connected);
            } catch (RuntimeException ignored) {
            }
        };
    }
}
