package app.common.base.core.page.host;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.main.feed.bean.FeedBean;
import com.base.lib.core.launch.feed.FeedView;

import java.util.List;

/**
 * A feed page inside the main screen: its presenter hands it the records and load states, and it
 * can reload its content or ask the host screen to refresh. Java implementers call DefaultImpls
 * for the defaults. Its presenter (MinePresenter) drives it as its FeedView.
 */
public interface RefreshablePage extends FeedView {
    RecyclerView getRecyclerView();

    void reloadContent();

    void onRefreshHost();

    String getCurrentPath();

    void onFeedLoadMoreComplete(Boolean isSuccess, String message);

    void updateItem(FeedBean item, int position, int whatUpdate);

    void setLoading(boolean loading);

    void showImageState(String tips, boolean showError);

    void onRecordsLoaded(List<FeedBean> records, boolean isAppend);

    void showLoading2();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The page itself has nothing to refresh; the host is refreshed by the implementer. */
        public static void onRefreshHost(RefreshablePage page) {
        }

        /** No current path by default. */
        public static String getCurrentPath(RefreshablePage page) {
            return null;
        }
    }
}
