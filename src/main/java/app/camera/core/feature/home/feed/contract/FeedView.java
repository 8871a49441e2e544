package app.camera.core.feature.home.feed.contract;

import com.filter.camera.lite.feed.data.FeedItem;

import java.util.List;

/** The camera home's feed page as the feed presenter reports to it, under the page's names. */
public interface FeedView extends app.core.lib.common.template.feed.view.FeedView {
    void appendItems(List<FeedItem> list, boolean isLoadMore);

    void onNetworkError(String msg);

    void onLoadMoreComplete(Boolean hasMore, String msg);

    @Override
    default void onDataLoaded(List<FeedItem> data, boolean isLoadMore) {
        appendItems(data, isLoadMore);
    }

    @Override
    default void showNoNetError(String message) {
        onNetworkError(message);
    }

    @Override
    default void onLoadComplete(Boolean hasMore, String message) {
        onLoadMoreComplete(hasMore, message);
    }

    @Override
    default void showEmpty() {
        onHostResumed();
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void showItems(FeedView view, List<FeedItem> list) {
            view.appendItems(list, false);
        }
    }
}
