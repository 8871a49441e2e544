package lib.hotfix.engine.runtime.util;

import android.content.Context;

/** Stand-in for the hot-fix engine (Tinker, renamed; not on Maven Central): whether its patch service is applying a patch; it never runs here. */
public final class ServiceState {
    private ServiceState() {
    }

    public static boolean isPatchServiceRunning(Context context) {
        return false;
    }
}
