package app.common.core.support.mvp.view.contract;

import com.common.library.ui.loading.Host;

import java.util.List;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * A home template page (TemplateFeedFragment) as its presenter (TagTemplateFeedPresenter) sees it,
 * under the page's names: showTemplates -> onTemplatesLoaded, onLoadMoreComplete -> onLoadMoreResult
 * (showError is the page's own: ViewFragment's error hook, shown as the no-network state). The first load shows loading, then hideLoading with the
 * templates; onHostResumed when there are none, or the error when the load fails.
 */
public interface TemplateFeedView extends com.common.core.feature.template.list.view.TemplateFeedView, Host {
    void onTemplatesLoaded(List<? extends Sticker> list, boolean loadMore);

    void showNetworkError(String message);

    void onLoadMoreResult(Boolean hasMore, String message);

    @Override
    default void showTemplates(List<Sticker> templates, boolean loadMore) {
        onTemplatesLoaded(templates, loadMore);
    }

    @Override
    default void onLoadMoreComplete(Boolean hasMore, String message) {
        onLoadMoreResult(hasMore, message);
    }
}
