/*
 * Passes every download event to the shared default handlers. When a download succeeds or fails,
 * it also moves the key chain of the single ForegroundInfo instance forward, so each finished file
 * starts the next.
 */
package app.media.image.effect.render.filter;

import app.main.base.common.SceneConfig.callback.DownloadCallback;
import app.main.base.common.SceneConfig.callback.DownloadCallbackDefaults;
import app.net.download.DownloadTask;

// Moves the background download chain on to the next key, whatever the outcome
public final class AdvanceCallback implements DownloadCallback {
    @Override
    public void onSuccess(DownloadTask task) {
        DownloadCallbackDefaults.onSuccess(this, task);
        // nextOf calls next(), which increments currentIndex and queues the following key through
        // downloadCurrent, skipping keys whose file already exists.
        ForegroundInfo.nextOf(ForegroundInfo.instance);
    }

    @Override
    public void onFailure(DownloadTask task) {
        DownloadCallbackDefaults.onFailure(this, task);
        ForegroundInfo.nextOf(ForegroundInfo.instance);
    }

    @Override
    public void onProgress(int progress) {
        DownloadCallbackDefaults.onProgress(this, progress);
    }

    @Override
    public void onStart(DownloadTask task) {
        DownloadCallbackDefaults.onStart(this, task);
    }
}
