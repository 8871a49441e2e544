/*
 * Declares the callbacks a feed loader sends to its host: refresh and load-more start and
 * completion, loaded or cleared items, empty and error states, loading changes, selection by path,
 * and retry. It extends Host. The nested DefaultImpls holds the Kotlin default-argument bridges
 * for the two completion callbacks, so callers can leave out success and errMsg.
 */
package com.bramerel.app.ui.launch.contract;

import com.common.library.ui.loading.Host;
import app.ui.home.main.feed.bean.FeedBean;

import java.util.List;

public interface FeedLoadListener extends Host {
    void onDataCleared();

    void onEmpty();

    void onError();

    void onItemSelected(String path);

    void onItemsLoaded(List<FeedBean> list, boolean clear);

    void onLoadingChanged(boolean isLoading);

    /**
     * Both parameters are nullable; the bridge below passes null for whichever one is omitted.
     */
    void onLoadMoreComplete(Boolean success, String errMsg);

    void onLoadMoreEnd();

    void onLoadMoreStart();

    void onRefreshComplete(Boolean success, String errMsg);

    void onRefreshStart();

    void onRetry();

    final class DefaultImpls {

        /**
         * Bit 1 of i drops success and bit 2 drops errMsg, so i=2 turns (true, "x") into (true,
         * null); a non-null obj always throws.
         */
        public static void onLoadMoreComplete$default(FeedLoadListener feedLoadListener, Boolean success, String errMsg, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoadMoreComplete");
            }
            if ((i & 1) != 0) {
                success = null;
            }
            if ((i & 2) != 0) {
                errMsg = null;
            }
            feedLoadListener.onLoadMoreComplete(success, errMsg);
        }

        /**
         * Uses the same masking as onLoadMoreComplete$default and forwards to onRefreshComplete.
         */
        public static void onRefreshComplete$default(FeedLoadListener feedLoadListener, Boolean success, String errMsg, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onRefreshComplete");
            }
            if ((i & 1) != 0) {
                success = null;
            }
            if ((i & 2) != 0) {
                errMsg = null;
            }
            feedLoadListener.onRefreshComplete(success, errMsg);
        }
    }
}
