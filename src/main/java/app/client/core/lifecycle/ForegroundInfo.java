package app.client.core.lifecycle;

import android.app.Application;
import android.content.Context;

import soldenor.oflfjased.deassof.mimerel.gameplay.ActivityTracker;

/**
 * Registers the app's ActivityTracker (once), which knows whether the app is in the foreground.
 */
public final class ForegroundInfo {
    private static boolean registered;

    private ForegroundInfo() {
    }

    public static synchronized void init(Context context) {
        if (registered || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        registered = true;
        ActivityTracker.register((Application) context.getApplicationContext());
    }
}
