package app.feature.core.editor.result.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;

import app.ui.home.main.feed.bean.FeedBean;

import java.util.List;

/**
 * View side of a saved-result page. The screen shows loading itself; the other host callbacks
 * have defaults, and a screen that is a Context is its own host context.
 */
public interface ResultView extends Host {

    /** Attaches the presenter to this view; the screen releases it when it is destroyed. */
    default void attachPresenter(ActivityHook presenter) {
        presenter.attach(this);
    }

    @Override
    default void onHostResumed() {
    }

    @Override
    default void onHostPaused() {
    }

    @Override
    default void showMessage(String message) {
    }

    @Override
    default Context getHostContext() {
        return this instanceof Context ? (Context) this : null;
    }

    /** The newest image the page made; empty when it made none beyond the saved one. */
    default String getLastImagePath() {
        return "";
    }

    void onRemoveWatermarkResult(boolean success);

    void showImageState(String message, boolean isError);

    void setFeedData(List<FeedBean> list, boolean isLoadMore);

    void onFeedLoadMoreComplete(Boolean hasMore, String errMsg);

    void updateItem(FeedBean feedBean, int index, int type);

    void showLoading2();

    RecyclerView getRecyclerView();
}
