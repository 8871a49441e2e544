package app.core.lib.common.template.feed.view;

import androidx.recyclerview.widget.RecyclerView;

import com.common.library.ui.loading.Host;
import com.filter.camera.lite.feed.data.FeedItem;

import java.util.List;

/**
 * The home feed page (FeedFragment) as its presenter (com.filter.camera.lite...TemplateFeedPresenter,
 * whose TemplateFeedView this is) sees it. The first load: showLoading, then hideLoading with
 * onDataLoaded (the whole list), or showNoNetError when it fails. A next page: onLoadComplete(more
 * to come, error) then onDataLoaded; a pull-down: onRefreshComplete.
 */
public interface FeedView extends Host {
    RecyclerView getRecyclerView();

    void onLoadComplete(Boolean hasMore, String message);

    void showEmpty();

    boolean isLoadMoreEnabled();

    void showItems(List<FeedItem> items);

    void onRefreshComplete(Boolean hasItems, String message);

    void showNoNetError(String message);

    void onDataLoaded(List<FeedItem> data, boolean isEnd);
}
