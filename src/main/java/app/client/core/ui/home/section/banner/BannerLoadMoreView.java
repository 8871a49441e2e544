/*
 * Declares load-more and refresh callbacks plus a load-more flag for a view, with static helpers
 * that invoke the two callbacks using default arguments. The $default variants only delegate to
 * the plain helpers, so both entry points behave the same.
 */
package app.client.core.ui.home.section.banner;

import app.client.core.base.view.BaseView;

public interface BannerLoadMoreView extends BaseView {

     void onLoadMoreComplete(Boolean success, String message);

    boolean isLoadMoreEnabled();
    void onRefreshComplete(Boolean success, String message);

    static final class DefaultImpls {
        /**
         * Mask bit 1 sends null for success and bit 2 sends null for message; mask 0 passes both
         * through unchanged. Any non-null marker throws before the view is called.
         */
        public static void callOnLoadMoreComplete(BannerLoadMoreView receiver, Boolean success, String message, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoadMoreComplete");
            }
            receiver.onLoadMoreComplete((mask & 1) != 0 ? null : success, (mask & 2) != 0 ? null : message);
        }

        /** The same call under its Kotlin name. */
        public static void callOnLoadMoreComplete$default(BannerLoadMoreView receiver, Boolean success, String message, int mask, Object marker) {
            callOnLoadMoreComplete(receiver, success, message, mask, marker);
        }

        /** The same call under its Kotlin name. */
        public static void callOnRefreshComplete$default(BannerLoadMoreView receiver, Boolean success, String message, int mask, Object marker) {
            callOnRefreshComplete(receiver, success, message, mask, marker);
        }

        /**
         * Applies the same mask and marker rules as callOnLoadMoreComplete, but reports to
         * onRefreshComplete.
         */
        public static void callOnRefreshComplete(BannerLoadMoreView receiver, Boolean success, String message, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onRefreshComplete");
            }
            receiver.onRefreshComplete((mask & 1) != 0 ? null : success, (mask & 2) != 0 ? null : message);
        }
    }
}
