package app.module.main.home.ui.header.view;

import app.module.core.home.model.BannerItem;

/**
 * The host of the home header (the home tab) as the header tells it what happens: a feed page
 * starts scrolling (onFeedLoaded) or stops (onClose), a banner ad is closed, the user pulls to
 * refresh, the header scrolls fully away or back (onVisibilityChanged) or moves (onScrollTop).
 */
public interface HomeListener {
    void onFeedLoaded();

    void onClose();

    void onAdClose(BannerItem ad, int position);

    void onRefresh();

    void onVisibilityChanged(boolean visible);

    void onScrollTop();
}
