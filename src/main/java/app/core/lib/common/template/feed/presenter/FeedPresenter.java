package app.core.lib.common.template.feed.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;
import com.filter.camera.lite.feed.data.FeedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.core.feature.template.data.repository.TemplateRepository;
import app.core.lib.common.template.feed.view.FeedView;
import app.photo.core.feature.home.navigation.TemplateListLauncher;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import sdk.core.common.network.api.LoadException;
import sdk.core.common.network.api.PagedResult;

/**
 * The home feed's presenter: pages through all templates (TemplateRepository.fetchTemplatePage) on a
 * worker thread and hands them to the attached FeedView as feed rows (template rows) on the main
 * thread. A removed ad row leaves the list; a template title tap opens the template list at it.
 */
public final class FeedPresenter implements ActivityHook {
    public static final int PAGE_SIZE = 20;
    /** TemplateFeedAdapter's view type of a template row with its title. */
    public static final int TYPE_TEMPLATE = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<FeedItem> rows = new ArrayList<>();
    private FeedView view;
    private long nextCursor;
    private boolean loading;
    private boolean hasMore;

    @Override
    public void attach(Host host) {
        view = host instanceof FeedView ? (FeedView) host : null;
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

    /** Loads the first page (showing the loading state). */
    public void initialize() {
        if (loading) {
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        load(true, 0L);
    }

    public void loadMore() {
        if (!hasMore) {
            if (view != null) {
                view.onLoadComplete(Boolean.FALSE, null);
            }
            return;
        }
        load(false, nextCursor);
    }

    /** The feed page stops showing; nothing is loading for it then. */
    public void onPause() {
    }

    /** The page shows again; the rows already loaded stay (the retry button reloads). */
    public void onResume() {
    }

    public void removeFeedAd(int position) {
        if (position < 0 || position >= rows.size()) {
            return;
        }
        rows.remove(position);
        if (view != null) {
            view.showItems(new ArrayList<>(rows));
        }
    }

    public void openTemplateDetail(String templateId) {
        FeedView screen = view;
        Context context = screen == null ? null : screen.getHostContext();
        if (context == null || templateId == null) {
            return;
        }
        for (FeedItem row : rows) {
            if (row.getData() instanceof Sticker && templateId.equals(((Sticker) row.getData()).getId())) {
                Sticker sticker = (Sticker) row.getData();
                String category = sticker.getCategoryId();
                TemplateListLauncher.startTemplateList(context, templateId, category == null ? "" : category, sticker.getTitle());
                return;
            }
        }
    }

    private void load(boolean first, long cursor) {
        if (loading || worker.isShutdown()) {
            return;
        }
        loading = true;
        worker.execute(() -> {
            PagedResult<Sticker> page = null;
            String error = null;
            try {
                page = TemplateRepository.INSTANCE.fetchTemplatePage(cursor, PAGE_SIZE);
            } catch (LoadException e) {
                error = e.getErrorMessage() == null || e.getErrorMessage().isEmpty() ? "load failed" : e.getErrorMessage();
            } catch (RuntimeException e) {
                error = e.getMessage() == null ? "load failed" : e.getMessage();
            }
            PagedResult<Sticker> result = page;
            String message = error;
            mainHandler.post(() -> deliver(first, result, message));
        });
    }

    private void deliver(boolean first, PagedResult<Sticker> page, String error) {
        loading = false;
        FeedView screen = view;
        if (screen == null) {
            return;
        }
        boolean ok = error == null && page != null && page.isSuccess();
        if (!ok) {
            if (first) {
                screen.showNoNetError(error == null ? "load failed" : error);
            } else {
                screen.onLoadComplete(null, error == null ? "load failed" : error);
            }
            return;
        }
        List<FeedItem> pageRows = new ArrayList<>();
        if (page.getItems() != null) {
            for (Sticker sticker : page.getItems()) {
                pageRows.add(new FeedItem(TYPE_TEMPLATE, sticker));
            }
        }
        nextCursor = page.getNextCursor();
        hasMore = !page.isLastPage() && !pageRows.isEmpty();
        if (first) {
            rows.clear();
            if (pageRows.isEmpty()) {
                screen.showEmpty();
                return;
            }
            screen.hideLoading();
        }
        rows.addAll(pageRows);
        screen.onDataLoaded(pageRows, !hasMore);
        screen.onLoadComplete(hasMore ? Boolean.TRUE : Boolean.FALSE, null);
    }
}
