package com.base.lib.core.launch.feed;

import java.util.List;

import app.ui.home.main.feed.bean.FeedBean;
import com.base.lib.ui.mvp.HostProvider;

/**
 * A page showing a paged feed, as its presenter drives it: pages of items, the paging state, a reload.
 * (app.common.base.core.page.host.RefreshablePage is this contract with the page's own names.)
 */
public interface FeedView extends HostProvider {
    void reloadContent();

    void onFeedLoadMoreComplete(Boolean isSuccess, String message);

    void onRecordsLoaded(List<FeedBean> records, boolean isAppend);

    default void refreshData() {
        reloadContent();
    }

    /** A loaded page: its items go below the ones shown. */
    default void showList(List<FeedBean> items, boolean append) {
        onRecordsLoaded(items, append);
    }

    /** noMore: TRUE no more pages, FALSE more may follow, null a failed page (message says why). */
    default void showState(Boolean noMore, String message) {
        onFeedLoadMoreComplete(noMore == null ? null : Boolean.valueOf(!noMore.booleanValue()), message);
    }

    final class Companion {
        private Companion() {
        }

        public static void showState$default(FeedView view, Boolean noMore, String message, int mask, Object marker) {
            if ((mask & 1) != 0) {
                noMore = null;
            }
            if ((mask & 2) != 0) {
                message = null;
            }
            view.showState(noMore, message);
        }
    }
}
