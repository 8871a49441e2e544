package app.base.core.util.ad.ui.base;

import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;

import app.base.core.util.model.FeedItemData;
import app.client.core.ui.home.section.banner.BannerSectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the home feed's banner list: hands the list to the attached page (a BannerSectionView).
 */
public class TemplateListController implements ActivityHook {
    private Host host;
    private boolean recentEnabled;
    private boolean enabled;
    private final List<FeedItemData> items = new ArrayList<>();

    @Override
    public void attach(Host host) {
        this.host = host;
    }

    @Override
    public void detach(Host host) {
        this.host = null;
    }

    @Override
    public void release() {
        items.clear();
    }

    public void setRecentEnabled(boolean recentEnabled) {
        this.recentEnabled = recentEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onResume() {
        if (enabled) {
            show();
        }
    }

    public void loadTemplates() {
        show();
    }

    public void removeTemplate(FeedItemData data, int position) {
        if (position >= 0 && position < items.size() && items.get(position) == data) {
            items.remove(position);
        } else {
            items.remove(data);
        }
        show();
    }

    private void show() {
        if (host instanceof BannerSectionView) {
            ((BannerSectionView) host).showBannerItems(new ArrayList<>(items));
        }
    }
}
