package app.sticker.sdk.store.ie.listener;

import java.util.List;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * A store tab's list as ListenerRegistry reaches it by its category id (the store tab adapter
 * app.photo.editor.core.resource.adapter.TabResourceRecyclerViewAdapter): load results, the end of
 * a load, and sticker downloads.
 */
public interface StickerLoadListener {
    void showLoadResult();

    void onDownloadComplete(String stickerId, String path);

    void finishLoadMore();

    void onDownloadError(String stickerId, BaseDownloadTask error);

    void updateDownloadProgress(String stickerId, int progress);

    void addTopics(List<MaterialEntry> topics, boolean noLoading, boolean repeatFilter);

    void addStickers(List<? extends Sticker> stickers, boolean noLoading);

    void finishRefresh();
}
