package app.editor.module.store.material;

import java.util.List;
import java.util.Map;

import app.download.service.deassof;
import app.editor.module.store.material.adapter.ResourceListAdapter;
import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * A store panel's category pages by category id (StylePanel): each page's load results, failures
 * and sticker downloads go to its adapter; an unknown id does nothing.
 */
public class TabPresenter {
    public final Map<Integer, ResourceListAdapter> adapters;

    public TabPresenter(Map<Integer, ResourceListAdapter> adapters) {
        this.adapters = adapters;
    }

    public void showNoNetwork(int id) {
        ResourceListAdapter adapter = adapters.get(id);
        if (adapter != null) {
            adapter.notifyLoadMoreDone();
        }
    }

    /** The page's load failed: it keeps what it shows. */
    public void remove(int id) {
        ResourceListAdapter adapter = adapters.get(id);
        if (adapter != null) {
            adapter.notifyContentShown();
        }
    }

    public void showEmpty(int id) {
        ResourceListAdapter adapter = adapters.get(id);
        if (adapter != null) {
            adapter.onLoadResult();
        }
    }

    public void appendStickers(int id, List<Sticker> stickers, boolean hasMore) {
        ResourceListAdapter adapter = adapters.get(id);
        if (adapter != null) {
            adapter.setStickerList(stickers, false);
        }
    }

    /** A page of topics; append false drops the stickers shown so far first. */
    public void appendMaterials(int id, List<MaterialEntry> entries, boolean hasMore, boolean append) {
        ResourceListAdapter adapter = adapters.get(id);
        if (adapter != null) {
            adapter.setTopicData(entries, !append);
        }
    }

    public void onDownloaded(int id, String stickerId, String filePath) {
        ResourceListAdapter adapter = adapters.get(id);
        if (adapter != null) {
            adapter.onStickerDownloaded(stickerId, filePath);
        }
    }

    public void onError(int id, String stickerId, deassof task) {
        ResourceListAdapter adapter = adapters.get(id);
        if (adapter != null) {
            adapter.setDownloadError(stickerId, task);
        }
    }

    public void notifyProgress(int id, String stickerId, int progress) {
        ResourceListAdapter adapter = adapters.get(id);
        if (adapter != null) {
            adapter.updateDownloadProgress(stickerId, progress);
        }
    }
}
