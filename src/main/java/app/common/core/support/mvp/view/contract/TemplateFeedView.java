package app.common.core.support.mvp.view.contract;

import com.common.library.ui.loading.Host;

import java.util.List;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * A home template page (TemplateFeedFragment) as its TemplateFeedPresenter sees it. The first load
 * shows loading, then hideLoading with the templates; onHostResumed when there are none, or
 * showNetworkError when the load fails. A later page ends with onLoadMoreResult(more to come, error);
 * a refresh with onRefreshComplete(got items, error).
 */
public interface TemplateFeedView extends Host {
    void onTemplatesLoaded(List<? extends Sticker> list, boolean hasMore);

    void showNetworkError(String message);

    boolean isLoadMoreEnabled();

    void onLoadMoreResult(Boolean hasMore, String message);

    void onRefreshComplete(Boolean hasItems, String message);
}
