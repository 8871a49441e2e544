package app.camera.core.feature.home.feed.presenter;

import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;
import com.filter.camera.lite.home.template.presenter.TemplateFeedPresenter;

/**
 * The camera home feed's presenter under the names its page calls: the home feed's
 * TemplateFeedPresenter does the work (first load, pull-down refresh, next page, feed ads).
 */
public final class FeedPresenter implements ActivityHook {
    private final TemplateFeedPresenter presenter = new TemplateFeedPresenter();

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

    public void initialize() {
        presenter.initialize();
    }

    public void refresh() {
        presenter.pullDownRefresh();
    }

    /** The adapter's load-more and retry: the next page. */
    public void refreshBanner() {
        presenter.loadMore();
    }

    public void onResume() {
        presenter.onResume();
    }

    public void onPause() {
        presenter.onPause();
    }

    public void removeFeedAd(int position) {
        presenter.removeFeedAd(position);
    }

    public void openTemplateDetail(String id) {
        presenter.openTemplateDetail(id);
    }
}
