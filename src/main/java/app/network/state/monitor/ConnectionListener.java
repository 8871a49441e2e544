/*
 * Callback contract for connectivity changes, expected to be invoked on the UI thread.
 */
package app.network.state.monitor;

import androidx.annotation.UiThread;

public interface ConnectionListener {
    @UiThread
    void onConnectionChanged(boolean isConnected);
}
