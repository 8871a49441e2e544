/*
 * Declares what a feed screen exposes: its recycler view, the current path, loading indicators,
 * item lists, per-item updates and an image state for a path. DefaultImpls carries the Kotlin
 * default bodies that implementers delegate to: getCurrentPath yields null, hideLoading does
 * nothing, and the load-more bridge fills omitted arguments with null.
 */
package com.bramerel.app.ui.launch.contract;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.base.view.BaseView;
import app.ui.home.main.feed.bean.FeedBean;

import java.util.List;

public interface FeedView extends BaseView {
    String getCurrentPath();

    RecyclerView getRecyclerView();

    void hideLoading();

    void onFeedLoadMoreComplete(Boolean success, String errMsg);

    void setLoading(boolean isLoading);

    void showItems(List<FeedBean> list, boolean clear);

    void showLoading2();

    void showImageState(String path, boolean hasImage);

    void updateItem(FeedBean bean, int index, int currentIndex);

    final class DefaultImpls {

        /**
         * Default-argument bridge. Bit 1 of i nulls success and bit 2 nulls errMsg, so i=3 calls
         * onFeedLoadMoreComplete(null, null). A non-null obj always throws.
         */
        public static void onFeedLoadMoreComplete$default(FeedView feedView, Boolean success, String errMsg, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFeedLoadMoreComplete");
            }
            if ((i & 1) != 0) {
                success = null;
            }
            if ((i & 2) != 0) {
                errMsg = null;
            }
            feedView.onFeedLoadMoreComplete(success, errMsg);
        }

        /**
         * An implementer that keeps this default reports no path, so callers must handle a null
         * result.
         */
        public static String getCurrentPath(FeedView feedView) {
            Intrinsics.checkNotNullParameter(feedView, "this");
            return null;
        }

        /**
         * Only checks its receiver for null; the default hide does nothing else.
         */
        public static void hideLoading(FeedView feedView) {
            Intrinsics.checkNotNullParameter(feedView, "this");
        }
    }
}
