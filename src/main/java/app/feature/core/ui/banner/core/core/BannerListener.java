package app.feature.core.ui.banner.core.core;

import app.base.core.util.model.FeedItemData;

/**
 * Told what happens in the home feed view.
 */
public interface BannerListener {
    void onItemClick(FeedItemData data, int position);

    void onVisibilityChanged(boolean visible);
}
