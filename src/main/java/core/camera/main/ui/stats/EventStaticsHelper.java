package core.camera.main.ui.stats;

import java.util.Arrays;

import base.app.core.common.stats.ReportManager;

/** Sends the camera editor's statistics events through the app's report manager. */
public final class EventStaticsHelper {

    private EventStaticsHelper() {
    }

    /**
     * The event's slot values come first; the last two arguments are the call's default mask and
     * marker (the slots it leaves at their defaults are null already), and are not sent.
     */
    public static void logEvent(String event, Object... args) {
        ReportManager.reportCustomEvent(event, Arrays.copyOf(args, Math.max(0, args.length - 2)));
    }
}
