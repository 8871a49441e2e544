package app.module.core.ui.analytics;

/**
 * Receives the show and click events of the permission pages.
 */
public interface EventTracker {
    void logShow(String page, String source);

    void logEvent(String event, String source);

    void logPageStart(String page, String source, String count, String extra, int flag, String label, String id);

    void logPageEvent(String event, String page);

    void logPageEvent(String page, String source, String count, String extra, int flag, String label, String id);

    void logParamEvent(String event, String page, String source, String extra, String count, String id);

    void logSessionEvent(String event, String page, String source, String extra, String count, String type);
}
