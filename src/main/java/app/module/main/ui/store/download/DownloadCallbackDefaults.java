package app.module.main.ui.store.download;

import com.filter.camera.lite.store.download.DownloadCallback;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * The default bodies of DownloadCallback's optional steps, for callbacks that hand a step back to
 * the default: a download start needs nothing beyond what the downloader already does.
 */
public final class DownloadCallbackDefaults {
    private DownloadCallbackDefaults() {
    }

    public static void onStart(DownloadCallback callback, BaseDownloadTask task) {
    }
}
