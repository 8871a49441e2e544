package app.feature.core.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.core.feature.template.data.repository.TemplateRepository;
import app.common.core.support.mvp.view.contract.TemplateFeedView;
import app.photo.core.feature.home.navigation.TemplateListLauncher;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;
import sdk.core.common.network.api.LoadException;
import sdk.core.common.network.api.PagedResult;

/**
 * A home template page's presenter: pages through the templates of its home tag
 * (TemplateRepository.fetchTemplateList; a tag id below 1 pages through all templates,
 * fetchTemplatePage) on a worker thread and reports to the attached TemplateFeedView on the main
 * thread. A template tap opens the template list of the page's tag at that template.
 */
public final class TemplateFeedPresenter implements ActivityHook {
    public static final int PAGE_SIZE = 20;
    /** A page shown longer ago than this is loaded again when it comes back. */
    private static final long STALE_MILLIS = 30 * 60 * 1000L;

    private static final int REFRESH = 0;
    private static final int MORE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final int tagId;
    private final List<Sticker> loaded = new ArrayList<>();
    private TemplateFeedView view;
    private long nextCursor;
    private boolean loading;
    private boolean shownOnce;
    private long lastLoadTime;

    public TemplateFeedPresenter(int tagId) {
        this.tagId = tagId;
    }

    @Override
    public void attach(Host host) {
        view = host instanceof TemplateFeedView ? (TemplateFeedView) host : null;
    }

    @Override
    public void detach(Host host) {
        view = null;
    }

    @Override
    public void release() {
        view = null;
        worker.shutdownNow();
    }

    /** Loads the first page again (the first load shows the loading state). */
    public void refresh() {
        if (!shownOnce && view != null) {
            view.showLoading();
        }
        load(REFRESH, 0L);
    }

    /** Loads the first page again after a failed load. */
    public void retry() {
        refresh();
    }

    public void loadMore() {
        load(MORE, nextCursor);
    }

    /** True when the page never loaded or its templates are stale. */
    public boolean needsRefresh() {
        return !loading && (!shownOnce || System.currentTimeMillis() - lastLoadTime > STALE_MILLIS);
    }

    public void onTemplateClick(String templateId) {
        TemplateFeedView screen = view;
        Context context = screen == null ? null : screen.getHostContext();
        if (context == null || templateId == null) {
            return;
        }
        String title = null;
        for (Sticker sticker : loaded) {
            if (templateId.equals(sticker.getId())) {
                title = sticker.getTitle();
                break;
            }
        }
        TemplateListLauncher.startTemplateList(context, templateId, String.valueOf(tagId), title);
    }

    private void load(int kind, long cursor) {
        if (loading || worker.isShutdown()) {
            return;
        }
        loading = true;
        worker.execute(() -> {
            PagedResult<Sticker> page = null;
            String error = null;
            try {
                page = tagId > 0
                        ? TemplateRepository.INSTANCE.fetchTemplateList(tagId, cursor, PAGE_SIZE, false)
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
        TemplateFeedView screen = view;
        if (screen == null) {
            return;
        }
        boolean ok = error == null && page != null && page.isSuccess();
        List<Sticker> items = ok && page.getItems() != null ? new ArrayList<>(page.getItems()) : Collections.<Sticker>emptyList();
        boolean hasMore = ok && !page.isLastPage() && !items.isEmpty();
        if (ok) {
            nextCursor = page.getNextCursor();
            lastLoadTime = System.currentTimeMillis();
        }
        if (kind == REFRESH) {
            boolean first = !shownOnce;
            if (!ok) {
                if (first) {
                    screen.showNetworkError(error == null ? "load failed" : error);
                } else {
                    screen.onRefreshComplete(null, error == null ? "load failed" : error);
                }
                return;
            }
            shownOnce = true;
            screen.hideLoading();
            if (items.isEmpty()) {
                loaded.clear();
                screen.onHostResumed();
                return;
            }
            loaded.clear();
            loaded.addAll(items);
            screen.onTemplatesLoaded(new ArrayList<>(loaded), hasMore);
            if (!first) {
                screen.onRefreshComplete(Boolean.TRUE, null);
            }
            screen.onLoadMoreResult(hasMore ? Boolean.TRUE : Boolean.FALSE, null);
            return;
        }
        if (!ok) {
            screen.onLoadMoreResult(null, error == null ? "load failed" : error);
            return;
        }
        for (Sticker sticker : items) {
            loaded.add(sticker);
        }
        screen.onTemplatesLoaded(new ArrayList<>(loaded), hasMore);
        screen.onLoadMoreResult(hasMore ? Boolean.TRUE : Boolean.FALSE, null);
    }
}
