package app.feature.core.ui.presenter;

import com.bramerel.edit.free.present.TagTemplateFeedPresenter;
import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;

/**
 * A home template page's presenter under the names the page (TemplateFeedFragment) calls: the
 * tag's TagTemplateFeedPresenter does the work (first page / next page of the tag's templates, a
 * template tap opens the template list). retry loads the first page again; the page needs a
 * refresh while no template is listed.
 */
public final class TemplateFeedPresenter implements ActivityHook {
    private final TagTemplateFeedPresenter presenter;

    public TemplateFeedPresenter(int tagId) {
        presenter = new TagTemplateFeedPresenter(tagId);
    }

    @Override
    public void attach(Host host) {
        presenter.attach(host);
    }

    @Override
    public void detach(Host host) {
        presenter.detach(host);
    }

    @Override
    public void release() {
        presenter.release();
    }

    public void refresh() {
        presenter.refresh();
    }

    public void retry() {
        presenter.refresh();
    }

    public void loadMore() {
        presenter.loadMore();
    }

    public boolean needsRefresh() {
        return presenter.isTemplatesEmpty();
    }

    public void onTemplateClick(String templateId) {
        presenter.onTemplateClick(templateId);
    }
}
