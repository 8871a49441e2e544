package app.editor.core.common.store.resource.frame;

import app.downloader.task.DownloadTask;
import com.filter.camera.lite.store.download.DownloadCallback;
import app.main.base.common.BannerAdapter2;

import java.io.File;

/**
 * 画面框下载监听
 */
public abstract class FrameDownloadListener implements DownloadCallback {

    public PhotoFrame frame;

    public long startTime;

    public String tag;

    public abstract void onFilesReady(File packageFile, File packageDir);

    public abstract void onComplete();

    @Override
    public void onTaskCompleted(DownloadTask task) {
        // Both callbacks report nothing while no frame is set, so setFrame must come before the
        // task runs.
        if (frame == null) {
            return;
        }
        // 8064 marks the trailing optional parameters as defaulted
        BannerAdapter2.reportEvent("frame_download", String.valueOf(frame.getFrameId()), (long) task.getSmallFileTotalBytes(),
                (System.currentTimeMillis() - startTime) / 1000, tag, "ok", "200",
                null, null, null, null, null, null, 8064, null);
    }

    @Override
    public void onTaskError(DownloadTask task) {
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

    /**
     * Milliseconds; elapsed time is reported in whole seconds, e.g. 1999 ms gives 1.
     */
    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

}
