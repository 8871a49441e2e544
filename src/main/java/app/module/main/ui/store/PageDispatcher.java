package app.module.main.ui.store;

import java.util.Map;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.editor.base.resource.sticker.ui.adapter.StickerAdapter;
import app.module.main.ui.store.data.remote.material.MaterialEntry;

import java.util.List;

/**
 * Routes page results and download events to the sticker grid of their category (keyed by
 * category id). A category with no grid (a late result for a page that is gone) is ignored.
 */
public final class PageDispatcher {
    public final Map<Integer, StickerAdapter> adapters;

    public PageDispatcher(Map<Integer, StickerAdapter> adapters) {
        this.adapters = adapters;
    }

    public void setPageData(int pageType, List<MaterialEntry> data, boolean hasMore, boolean clean) {
        StickerAdapter adapter = adapters.get(pageType);
        if (adapter != null) {
            adapter.setTopicData(data, clean);
        }
    }

    public void showNoNetwork(int pageType) {
        StickerAdapter adapter = adapters.get(pageType);
        if (adapter != null) {
            adapter.notifyDataFinish();
        }
    }

    /** The page failed: its grid stops loading and shows the error. */
    public void remove(int pageType) {
        StickerAdapter adapter = adapters.get(pageType);
        if (adapter != null) {
            adapter.notifyDataFinish();
        }
    }

    public void showEmpty(int pageType) {
        StickerAdapter adapter = adapters.get(pageType);
        if (adapter != null) {
            adapter.notifyLoadMoreDone();
        }
    }

    public void onError(int pageType, String stickerId, BaseDownloadTask task) {
        StickerAdapter adapter = adapters.get(pageType);
        if (adapter != null) {
            adapter.onStickerDownloadError(stickerId, task);
        }
    }

    public void notifyProgress(int pageType, String stickerId, int progress) {
        StickerAdapter adapter = adapters.get(pageType);
        if (adapter != null) {
            adapter.updateProgress(stickerId, progress);
        }
    }

    public void onDownloadComplete(int pageType, String stickerId, String filePath) {
        StickerAdapter adapter = adapters.get(pageType);
        if (adapter != null) {
            adapter.onStickerDownloaded(stickerId, filePath);
        }
    }
}
