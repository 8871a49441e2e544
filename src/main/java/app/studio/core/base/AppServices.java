package app.studio.core.base;

import base.app.core.common.stats.ReportManager;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;

/**
 * Services the studio helpers report to: the event tracker, and the runtime state logged with a
 * failed save (whether pictures go to the memory card).
 */
public final class AppServices {
    private static final Tracker TRACKER = new Tracker();
    private static final Runtime RUNTIME = new Runtime();

    private AppServices() {
    }

    public static Tracker tracker() {
        return TRACKER;
    }

    public static Runtime runtime() {
        return RUNTIME;
    }

    public static final class Tracker {
        public void logEvent(String event, String name, String value) {
            ReportManager.reportCustomEvent(event, name, value);
        }
    }

    public static final class Runtime {
        public boolean getState() {
            return CameraSettings.getInstance().isSaveInSdcard();
        }
    }
}
