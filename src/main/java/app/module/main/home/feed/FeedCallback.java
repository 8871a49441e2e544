package app.module.main.home.feed;

import app.feature.core.ui.listener.FeedScrollListener;
import app.home.main.ui.feed.ScrollCallback;

/**
 * What the home header hears from its feed pages: a page's list starts scrolling (onFeedLoaded) or
 * stops (onClose). It is both pages' scroll listener (FeedFragment's ScrollCallback,
 * TemplateFeedFragment's FeedScrollListener).
 */
public interface FeedCallback extends ScrollCallback, FeedScrollListener {
    void onFeedLoaded();

    @Override
    void onClose();

    @Override
    default void onOpen() {
        onFeedLoaded();
    }

    @Override
    default void onScrolling() {
        onFeedLoaded();
    }

    @Override
    default void onScrollIdle() {
        onClose();
    }
}
