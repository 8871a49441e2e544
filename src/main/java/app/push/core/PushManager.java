package app.push.core;

import android.content.Context;

import app.core.base.actions.LinkActions;
import app.messaging.core.client.push.PushRegistrar;

/** The app's push channel, started once the privacy consent is given; a clicked notification opens its link. */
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
            Context app = context.getApplicationContext();
            sdk.push.core.core.notification.PushManager.listener = (title, url, inApp, extra) -> LinkActions.handle(app, url);
            PushRegistrar.initialize();
        }
    }
}
