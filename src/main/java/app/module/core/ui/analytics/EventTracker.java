package app.module.core.ui.analytics;

/**
 * Receives the show and click events of the permission pages.
 */
public interface EventTracker {
    void logShow(String page, String source);

    void logEvent(String event, String source);

    /** The collage screens' page and action reports, sent as the tracker's own shows and events. */
    default void logPageStart(String page, String source, String count, String extra, int flag, String label, String id) {
        logShow(page, source);
    }

    default void logPageEvent(String event, String page) {
        logEvent(event, page);
    }

    default void logPageEvent(String page, String source, String count, String extra, int flag, String label, String id) {
        logShow(page, source);
    }

    default void logParamEvent(String event, String page, String source, String extra, String count, String id) {
        logEvent(event, page);
    }

    default void logSessionEvent(String event, String page, String source, String extra, String count, String type) {
        logEvent(event, page);
    }
}
