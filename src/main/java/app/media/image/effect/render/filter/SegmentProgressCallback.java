/*
 * Forwards one key's download events to an ItemCallback and maps progress into the key's share of
 * the type: all of it for one key, half of it for two. Completions are counted in ForegroundInfo,
 * and on failure the request is marked busy and the type's files are deleted.
 */
package app.media.image.effect.render.filter;

import app.main.base.common.SceneConfig.callback.DownloadCallback;
import app.net.download.DownloadTask;

// Reports the progress of one key as its share of all keys of a type
public final class SegmentProgressCallback implements DownloadCallback {
    public final ForegroundInfo.ItemCallback callback;
    public final int count;
    public final int index;
    public final int typeId;

    public SegmentProgressCallback(ForegroundInfo.ItemCallback itemCallback, int count, int index, int typeId) {
        this.callback = itemCallback;
        this.count = count;
        this.index = index;
        this.typeId = typeId;
    }

    @Override
    public void onSuccess(DownloadTask task) {
        ForegroundInfo.ItemCallback callback = this.callback;
        if (callback != null) {
            // Reports this key as finished: 100 for a single key, 50 when the type has two keys.
            callback.onProgress(count < 2 ? 100 : 50);
        }
        ForegroundInfo instance = ForegroundInfo.instance;
        ForegroundInfo.setCompletedCount(ForegroundInfo.getCompletedCount() + 1);
        // Only the completion that brings completedCount to count reports onResult. If taskIds
        // then holds fewer entries than filterKeys has keys, the background chain restarts from
        // the first key.
        if (ForegroundInfo.getCompletedCount() == count) {
            if (callback != null) {
                callback.onResult(task, true);
            }
            if (ForegroundInfo.getTaskIds().size() < ForegroundInfo.getFilterKeys().size()) {
                ForegroundInfo.instance.restart();
            }
        }
    }

    @Override
    public void onFailure(DownloadTask task) {
        // Set before the callback runs, so downloadAll stops queuing further keys; deleting the
        // type's files removes any of its keys already downloaded.
        ForegroundInfo.setBusy(true);
        ForegroundInfo.deleteFilesOf(ForegroundInfo.instance, typeId);
        ForegroundInfo.ItemCallback callback = this.callback;
        if (callback != null) {
            callback.onFailure(task);
        }
    }

    @Override
    public void onProgress(int progress) {
        int p;
        if (progress < 0) {
            // Example with two keys: a raw 40 becomes 20 for index 0 and 70 for index 1. Values
            // out of range clamp to the ends of the key's segment, 0 or 50 below and 50 or 100
            // above.
            p = count < 2 ? 0 : (index == 0) ? 0 : 50;
        } else if (progress > 100) {
            p = count < 2 ? 100 : (index == 0) ? 50 : 100;
        } else {
            p = count < 2 ? progress : (index == 0) ? progress / 2 : 50 + progress / 2;
        }
        ForegroundInfo.ItemCallback callback = this.callback;
        if (callback != null) {
            callback.onProgress(p);
        }
    }

    @Override
    public void onStart(DownloadTask task) {
        ForegroundInfo.ItemCallback callback = this.callback;
        if (callback != null) {
            callback.onStart(task);
        }
    }
}
