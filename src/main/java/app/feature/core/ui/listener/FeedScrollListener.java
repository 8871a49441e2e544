package app.feature.core.ui.listener;

/**
 * Told when a home template page's list stops or starts scrolling.
 */
public interface FeedScrollListener {
    void onScrollIdle();

    void onScrolling();
}
