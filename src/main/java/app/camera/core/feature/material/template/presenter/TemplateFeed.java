package app.camera.core.feature.material.template.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.core.feature.template.data.repository.TemplateRepository;
import app.client.core.ui.home.section.banner.BannerItemsCallback;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;
import sdk.core.common.network.api.LoadException;
import sdk.core.common.network.api.PagedResult;
import soldenor.oflfjased.deassof.mimerel.da.wsjsd.oflfjased.FeedStateListener;

/**
 * The template list's presenter: pages through the templates of the category the screen was opened
 * for (TemplateListLauncher's "key_template"; TemplateRepository.fetchTemplateList), or through all
 * templates when it names none (fetchTemplatePage), and reports to the attached list screen (a
 * BannerItemsCallback) on the main thread.
 * First load: showLoading, then hideLoading with the items, onHostResumed when there are none, or
 * onHostPaused when the load fails. Refresh: onRefreshComplete. Next page: the items, then
 * onLoadResult(more to come, error message).
 */
public final class TemplateFeed implements FeedStateListener, ActivityHook {
    public static final int PAGE_SIZE = 20;

    private static final int FIRST = 0;
    private static final int REFRESH = 1;
    private static final int MORE = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** The attached list screen: a Host that is also a BannerItemsCallback. */
    private Host host;
    /** The category to list; 0: all templates. */
    private long categoryId;
    private long nextCursor;
    private boolean loading;
    private boolean refreshPending;

    @Override
    public void attach(Host host) {
        this.host = host instanceof BannerItemsCallback ? host : null;
        categoryId = 0L;
        if (this.host != null && host.getHostContext() instanceof Activity) {
            String category = ((Activity) host.getHostContext()).getIntent().getStringExtra("key_template");
            try {
                categoryId = category == null ? 0L : Long.parseLong(category.trim());
            } catch (NumberFormatException e) {
                categoryId = 0L;
            }
        }
    }

    @Override
    public void detach(Host host) {
        this.host = null;
    }

    @Override
    public void release() {
        host = null;
        worker.shutdownNow();
    }

    @Override
    public void onLoadStart() {
        Host view = host;
        if (view != null) {
            view.showLoading();
        }
        load(FIRST, 0L);
    }

    /** The screen gets each result through its callbacks; nothing more to do here. */
    @Override
    public void onLoadSuccess() {
    }

    /** The screen gets each result through its callbacks; nothing more to do here. */
    @Override
    public void onLoadFinish() {
    }

    @Override
    public void refresh() {
        load(REFRESH, 0L);
    }

    @Override
    public void loadMore() {
        load(MORE, nextCursor);
    }

    private void load(int kind, long cursor) {
        if (worker.isShutdown()) {
            return;
        }
        if (loading) {
            if (kind == REFRESH) {
                refreshPending = true;
            }
            return;
        }
        loading = true;
        worker.execute(() -> {
            PagedResult<Sticker> page = null;
            String error = null;
            try {
                page = categoryId > 0
                        ? TemplateRepository.INSTANCE.fetchTemplateList(categoryId, cursor, PAGE_SIZE, false)
                        : TemplateRepository.INSTANCE.fetchTemplatePage(cursor, PAGE_SIZE);
            } catch (LoadException e) {
                error = e.getErrorMessage() == null || e.getErrorMessage().isEmpty() ? "load failed" : e.getErrorMessage();
            } catch (RuntimeException e) {
                error = e.getMessage() == null ? "load failed" : e.getMessage();
            }
            PagedResult<Sticker> result = page;
            String message = error;
            mainHandler.post(() -> deliver(kind, result, message));
        });
    }

    private void deliver(int kind, PagedResult<Sticker> page, String error) {
        loading = false;
        if (refreshPending) {
            refreshPending = false;
            load(REFRESH, 0L);
        }
        Host screen = host;
        if (screen == null) {
            return;
        }
        BannerItemsCallback view = (BannerItemsCallback) screen;
        boolean ok = error == null && page != null && page.isSuccess();
        List<Sticker> items = ok && page.getItems() != null ? new ArrayList<>(page.getItems()) : Collections.<Sticker>emptyList();
        boolean hasMore = ok && !page.isLastPage() && !items.isEmpty();
        if (ok) {
            nextCursor = page.getNextCursor();
        }
        switch (kind) {
            case FIRST:
                if (!ok) {
                    screen.onHostPaused();
                    return;
                }
                screen.hideLoading();
                if (items.isEmpty()) {
                    screen.onHostResumed();
                    return;
                }
                view.onItemsLoaded(items, hasMore);
                view.onLoadResult(hasMore, null);
                break;
            case REFRESH:
                view.onRefreshComplete(ok ? Boolean.TRUE : (error == null ? Boolean.FALSE : null), error);
                if (ok) {
                    view.onItemsLoaded(items, hasMore);
                    view.onLoadResult(hasMore, null);
                }
                break;
            default:
                if (!ok) {
                    view.onLoadResult(null, error == null ? "load failed" : error);
                    return;
                }
                view.onItemsLoaded(items, hasMore);
                view.onLoadResult(hasMore, null);
                break;
        }
    }
}
