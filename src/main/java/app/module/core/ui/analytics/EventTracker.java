package app.module.core.ui.analytics;

/**
 * Receives the show and click events of the permission pages.
 */
public interface EventTracker {
    void logShow(String page, String source);

    void logEvent(String event, String source);
}
