/*
 * Routes sticker data and download events to the StickerAdapter registered under an integer type
 * key in a SparseArray. Each forwarding method looks up the adapter for its type and does nothing
 * when none is registered. Otherwise it passes on lists, progress, completion, errors, or refresh
 * and finish notifications. The array is the caller's own object, not a copy, so adapters added or
 * removed there are seen on the next call.
 */
package app.main.feature.sticker.ui.store;

import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.editor.base.resource.sticker.ui.adapter.StickerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StickerAdapterManager {
    public final SparseArray<StickerAdapter> adapterMap;

    public StickerAdapterManager(SparseArray<StickerAdapter> resourceAdapterMap) {
        Intrinsics.checkNotNullParameter(resourceAdapterMap, "mStickerAdapterMap");
        this.adapterMap = resourceAdapterMap;
    }

    /**
     * The second setStickerData argument is append negated, so append=false passes true and
     * append=true passes false.
     */
    public void onWordicsList(int type, List<? extends Sticker> wordicsList, boolean append) {
        Intrinsics.checkNotNullParameter(wordicsList, "wordicsList");
        StickerAdapter it = this.adapterMap.get(type);
        if (it != null) {
            it.setStickerData(wordicsList, !append);
        }
    }

    /**
     * Topics go to setTopicData with the append flag negated, as in onWordicsList.
     */
    public void onStickerList(int type, List<MaterialEntry> stickerTopicsList, boolean append, boolean hasMore) {
        Intrinsics.checkNotNullParameter(stickerTopicsList, "stickerTopicsList");
        StickerAdapter it = this.adapterMap.get(type);
        if (it != null) {
            it.setTopicData(stickerTopicsList, !append);
        }
    }

    /**
     * A null type returns before any lookup; otherwise the adapter gets notifyLoadMoreDone, the
     * same call notifyLoadMore makes.
     */
    public void reloadAdapter(Integer type) {
        if (type == null) {
            return;
        }
        type.intValue();
        StickerAdapter it = this.adapterMap.get(type.intValue());
        if (it != null) {
            it.notifyLoadMoreDone();
        }
    }

    /**
     * Percent is forwarded unchanged; no range is enforced here.
     */
    public void onStickerProgress(int type, String stickerId, int percent) {
        Intrinsics.checkNotNullParameter(stickerId, "stickerId");
        StickerAdapter it = this.adapterMap.get(type);
        if (it != null) {
            it.updateProgress(stickerId, percent);
        }
    }

    public void notifyLoadMore(Integer type) {
        if (type == null) {
            return;
        }
        type.intValue();
        StickerAdapter it = this.adapterMap.get(type.intValue());
        if (it != null) {
            it.notifyLoadMoreDone();
        }
    }

    /**
     * localPath is checked under the name filePath, so a null path fails with that name in the
     * message.
     */
    public void onStickerSaved(int type, String stickerId, String localPath) {
        Intrinsics.checkNotNullParameter(stickerId, "stickerId");
        Intrinsics.checkNotNullParameter(localPath, "filePath");
        StickerAdapter it = this.adapterMap.get(type);
        if (it != null) {
            it.onStickerDownloaded(stickerId, localPath);
        }
    }

    /**
     * The download task itself, not an exception, is passed on as the error.
     */
    public void onStickerError(int type, String stickerId, BaseDownloadTask error) {
        Intrinsics.checkNotNullParameter(stickerId, "stickerId");
        Intrinsics.checkNotNullParameter(error, "error");
        StickerAdapter it = this.adapterMap.get(type);
        if (it != null) {
            it.onStickerDownloadError(stickerId, error);
        }
    }

    /**
     * Null type is ignored; otherwise the whole adapter is redrawn through notifyDataSetChanged
     * rather than given a load-more notification.
     */
    public void refreshAdapter(Integer type) {
        if (type == null) {
            return;
        }
        type.intValue();
        StickerAdapter it = this.adapterMap.get(type.intValue());
        if (it != null) {
            it.notifyDataSetChanged();
        }
    }

    // Detaches all listeners from every registered adapter.
    public final void clearAll() {
        SparseArray<StickerAdapter> sparseArray = this.adapterMap;
        int size = sparseArray.size();
        // Needed because the loop below reads index 0 before it checks any bound.
        if (size <= 0) {
            return;
        }
        int i = 0;
        while (true) {
            int next = i + 1;
            sparseArray.keyAt(i);
            StickerAdapter adapter = sparseArray.valueAt(i);
            // The three listeners are cleared, but the adapters stay registered in the array.
            adapter.setSelectListener(null);
            adapter.setItemClickListener(null);
            adapter.setStateListener(null);
            // For size 3 the loop visits indices 0, 1 and 2 and returns when next reaches 3.
            if (next >= size) {
                return;
            }
            i = next;
        }
    }

    /** A page of the sticker drag panel's category (topics); append adds it to the grid. */
    public void updateStickerList(int type, List<MaterialEntry> topics, boolean hasMore, boolean append) {
        // Same forwarding as onStickerList, without the null check on topics.
        StickerAdapter it = this.adapterMap.get(type);
        if (it != null) {
            it.setTopicData(topics, !append);
        }
    }

    /** A page of stickers of the sticker drag panel's category, added to its grid. */
    public void setWordicsList(int type, List<? extends Sticker> stickers, boolean hasMore) {
        // Always passes false as the second argument, which matches onWordicsList called with
        // append=true.
        StickerAdapter it = this.adapterMap.get(type);
        if (it != null) {
            it.setStickerData(stickers, false);
        }
    }

    /**
     * showNoNetwork and showError both end in notifyDataFinish, so the adapter cannot tell the two
     * cases apart from this call.
     */
    public void showNoNetwork(int type) {
        StickerAdapter it = this.adapterMap.get(type);
        if (it != null) {
            it.notifyDataFinish();
        }
    }

    public void showError(int type) {
        StickerAdapter it = this.adapterMap.get(type);
        if (it != null) {
            it.notifyDataFinish();
        }
    }
}
