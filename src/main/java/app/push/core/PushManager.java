package app.push.core;

import android.content.Context;

import app.messaging.core.client.push.PushRegistrar;

/** The app's push channel, started once the privacy consent is given. */
public final class PushManager {
    private static PushManager instance;
    private boolean started;

    private PushManager() {
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void start(Context context) {
        if (!started) {
            started = true;
            PushRegistrar.initialize();
        }
    }
}
