/*
 * Base callback for a frame download that reports analytics events through BannerAdapter2: a start
 * event from reportEvent, then an ok or error event carrying the file size and elapsed seconds.
 * Subclasses supply onFilesReady and onComplete, and onError routes into the same failure report.
 * Every event is skipped while frame is null, so the frame has to be set before reportEvent or the
 * final callbacks run.
 */
package app.editor.core.common.store.resource.frame;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.filter.camera.lite.store.download.DownloadCallback;
import app.main.base.common.BannerAdapter2;

import java.io.File;

/**
 * 画面框下载监听
 */
public abstract class FrameDownloadListener implements DownloadCallback {

    public PhotoFrame frame;

    /**
     * Epoch milliseconds the elapsed time is measured from; (now - startTime) / 1000 truncates, so
     * 2,900 ms is reported as 2 seconds.
     */
    public long startTime;

    /**
     * Source label sent with the ok and error events; reportEvent overwrites it with the label it
     * reports.
     */
    public String tag;

    public abstract void onFilesReady(File packageFile, File packageDir);

    public abstract void onComplete();

    /** The download began. */
    @Override
    public void onStart(BaseDownloadTask task) {
    }

    /** Download progress, 0 to 100. */
    @Override
    public void onProgress(int progress) {
    }

    /**
     * The download failed (FrameDownloadCallback passes failures on here). Reports the failure.
     */
    public void onError(BaseDownloadTask task) {
        onFailure(task);
    }

    /** Remembers where the download was started from and reports the start. */
    public void reportEvent(String tag) {
        this.tag = tag;
        if (frame != null) {
            BannerAdapter2.reportEvent("frame_download", String.valueOf(frame.getFrameId()), tag, "start");
        }
    }

    @Override
    public void onSuccess(BaseDownloadTask task) {
        // Without a frame there is no id to report, so nothing is sent.
        if (frame == null) {
            return;
        }
        // 8064 marks the trailing optional parameters as defaulted
        BannerAdapter2.reportEvent("frame_download", String.valueOf(frame.getFrameId()), (long) task.getSmallFileTotalBytes(),
                (System.currentTimeMillis() - startTime) / 1000, tag, "ok", "200",
                null, null, null, null, null, null, 8064, null);
    }

    @Override
    public void onFailure(BaseDownloadTask task) {
        if (frame == null) {
            return;
        }
        // 8128 marks the trailing optional parameters as defaulted
        BannerAdapter2.reportEvent("frame_download", String.valueOf(frame.getFrameId()), (long) task.getSmallFileTotalBytes(),
                (System.currentTimeMillis() - startTime) / 1000, tag, "error",
                null, null, null, null, null,
                null, null, 8128, null);
    }

    public final void setFrame(PhotoFrame frame) {
        this.frame = frame;
    }

    public final PhotoFrame getFrame() {
        return frame;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

}
