package app.base.core.util.ad.ui.base;

import android.os.Handler;
import android.os.Looper;

import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;

import app.base.core.feature.template.data.repository.TemplateRepository;
import app.ui.home.main.banner.TagInfo;
import jalrito.wslo.deassof.Api;
import sdk.core.common.network.api.LoadException;
import sdk.core.common.network.api.PagedResult;

import app.base.core.util.model.FeedItemData;
import app.client.core.ui.home.section.banner.BannerSectionView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Presenter of the home feed's banner list: hands the list to the attached page (a BannerSectionView).
 * Loading the templates also loads the home tags (TemplateRepository.fetchTagList on a worker
 * thread) and hands them to the page (showFeedItems) behind the two fixed entries, featured (the
 * feed) and recent; when the tags can't be fetched, the fixed entries alone.
 */
public class TemplateListController implements ActivityHook {
    private Host host;
    private boolean recentEnabled;
    private boolean enabled;
    private final List<FeedItemData> items = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** The fixed tags' ids: the feed (featured) and the recent templates. */
    public static final int TAG_FEATURED = 100000;
    public static final int TAG_RECENT = -1;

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
        worker.shutdownNow();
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
        loadTagList();
    }

    private void loadTagList() {
        if (worker.isShutdown()) {
            return;
        }
        worker.execute(() -> {
            List<TagInfo> fetched = new ArrayList<>();
            try {
                PagedResult<TagInfo> page = TemplateRepository.INSTANCE.fetchTagList();
                if (page != null && page.getItems() != null) {
                    fetched.addAll(page.getItems());
                }
            } catch (RuntimeException e) {
                // no tags fetched: the fixed entries alone
            }
            mainHandler.post(() -> showTags(fetched));
        });
    }

    private void showTags(List<TagInfo> fetched) {
        if (!(host instanceof BannerSectionView)) {
            return;
        }
        ArrayList<TagInfo> tags = new ArrayList<>();
        TagInfo featured = new TagInfo(TAG_FEATURED, Api.getContext().getString(com.solvidor.xprojects.R.string.featured), 0, false);
        TagInfo recent = new TagInfo(TAG_RECENT, Api.getContext().getString(com.solvidor.xprojects.R.string.recent), 0, false);
        if (recentEnabled) {
            tags.add(recent);
            tags.add(featured);
        } else {
            tags.add(featured);
            tags.add(recent);
        }
        tags.addAll(fetched);
        ((BannerSectionView) host).showFeedItems(tags);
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
