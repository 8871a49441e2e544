package app.push.core;

import android.content.Context;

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
        started = true;
    }
}
