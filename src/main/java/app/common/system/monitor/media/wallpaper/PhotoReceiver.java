package app.common.system.monitor.media.wallpaper;

import android.content.Context;

import soldenor.idaeo.deassof.wsjsd.fif.wallpaper.NetworkMonitor;

/**
 * The network watch of the new-photo notices: the tree's {@link NetworkMonitor} (the same
 * register/unregister receiver), its states told to a {@link StateCallback}: a mobile network is
 * "ready", Wi-Fi "active", no network "lost".
 */
public class PhotoReceiver extends NetworkMonitor {

    public PhotoReceiver(Context context) {
        super(context);
    }

    public void setCallback(StateCallback callback) {
        setListener(callback == null ? null : new NetworkMonitor.StateCallback() {
            @Override
            public void onConnected() {
                callback.onReady();
            }

            @Override
            public void onWifiConnected() {
                callback.onActive();
            }

            @Override
            public void onLost() {
                callback.onLost();
            }
        });
    }

    public interface StateCallback {
        /** A mobile network is connected. */
        void onReady();

        /** Wi-Fi is connected. */
        void onActive();

        /** No network. */
        void onLost();
    }
}
