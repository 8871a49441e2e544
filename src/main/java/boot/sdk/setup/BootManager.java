package boot.sdk.setup;

import android.content.Context;

import app.module.core.ui.analytics.EventTracker;

/**
 * The boot module's setup: keeps the application context and the host's event tracker.
 */
public final class BootManager {
    public static final BootManager INSTANCE = new BootManager();

    private Context context;
    private EventTracker tracker;

    private BootManager() {
    }

    /** Replaces the stored context and tracker on every call. */
    public void init(Context context, EventTracker tracker) {
        this.context = context.getApplicationContext();
        this.tracker = tracker;
    }
}
