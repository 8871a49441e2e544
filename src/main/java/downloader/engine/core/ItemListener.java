package downloader.engine.core;

import downloader.model.DownloadItem;

public interface ItemListener {
    void onItemStarted(DownloadItem info);
    void onItemAdded(DownloadItem info);
    void onItemFailed(DownloadItem info);
    void onItemCompleted(DownloadItem info);
    void onItemUpdated(DownloadItem info);
    void onItemPaused(DownloadItem info);
    void onItemCancelled(long itemId);
    void onItemResumed(long itemId);
    void onItemDeleted(long itemId);
}
