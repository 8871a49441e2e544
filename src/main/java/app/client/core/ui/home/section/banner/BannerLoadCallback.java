/*
 * Declares load-result and refresh-result callbacks for a view, plus static helpers that call them
 * with default arguments chosen by a bit mask.
 */
package app.client.core.ui.home.section.banner;

import app.client.core.base.view.BaseView;

public interface BannerLoadCallback extends BaseView {

     void onLoadResult(Boolean success, String message);

     void onRefreshComplete(Boolean success, String message);

    static final class DefaultImpls {
        /**
         * Forwards to onLoadResult. Mask bit 1 replaces success with null and bit 2 replaces
         * message, so mask 3 passes both as null. Any non-null marker throws before the receiver
         * is called.
         */
        public static void callOnLoadMoreComplete(BannerLoadCallback receiver, Boolean success, String message, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoadMoreComplete");
            }
            receiver.onLoadResult((mask & 1) != 0 ? null : success, (mask & 2) != 0 ? null : message);
        }

        /**
         * Applies the same mask and marker rules, but reports to onRefreshComplete.
         */
        public static void callOnRefreshComplete(BannerLoadCallback receiver, Boolean success, String message, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onRefreshComplete");
            }
            receiver.onRefreshComplete((mask & 1) != 0 ? null : success, (mask & 2) != 0 ? null : message);
        }
    }
}
