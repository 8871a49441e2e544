package camera.app.base.module.stats;

import base.app.core.common.stats.ParamEventSender;

/** Statistics of the screenshot popup. */
public final class ScreenEventLogger {

    private ScreenEventLogger() {
    }

    /** A popup of the given kind was due but not shown (e.g. "screenshot" while in the background). */
    public static void logTrigger(String type) {
        ParamEventSender.sendTripleEvent("screen_trigger", type, null);
    }

    /** The given page or window was shown. */
    public static void logShow(String page) {
        ParamEventSender.sendShow(page, null);
    }
}
