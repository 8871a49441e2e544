package app.studio.core.feature.edit.decor.spiral;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.filter.camera.lite.store.download.DownloadCallback;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.main.base.common.BannerAdapter2;
import app.ui.main.edit.menu.panel.spiral.AgeItem;

import java.io.File;

/**
 * Spiral download listener
 */
public abstract class SpiralDownloadListener implements DownloadCallback {

    /**
     * Current spiral data
     */
    public AgeItem info;

    /**
     * Start loading time
     */
    public long startTime;

    /**
     * Tag reported with the download statistics
     */
    public String tag;

    public abstract void onComplete();

    @Override
    public abstract void onSuccess(BaseDownloadTask task);

    /**
     * Loading failed
     */
    @Override
    public void onFailure(BaseDownloadTask task) {
        onError(task);
    }

    /** The failure hook the spiral list overrides (calling this one, which reports it). */
    public void onError(BaseDownloadTask task) {
        Sticker info = this.info;
        // No event is reported until the spiral data is set, so setInfo has to run before the
        // download can fail.
        if (info == null) {
            return;
        }
        // 8128 marks the trailing optional parameters as defaulted
        BannerAdapter2.reportEvent("spiral_download", info.getId(), (long) task.getSmallFileTotalBytes(),

                ((System.currentTimeMillis() - startTime) / 1000), tag, "error", null, null, null,

                null, null, null, null, 8128, null);
    }

    public abstract void onFilesReady(File packageFile, File packageDir, File frameDir);

    /** The item being downloaded (the spiral list's name for info). */
    public final AgeItem getDownloadItem() {
        return info;
    }

    /** Reports the start of the download, made from page. */
    public void reportEvent(String page) {
        Sticker info = this.info;
        if (info == null) {
            return;
        }
        BannerAdapter2.reportEvent("spiral_download", info.getId(), 0L, 0L, page, "start", null, null, null,
                null, null, null, null, 8128, null);
    }

    public final AgeItem getInfo() {
        return info;
    }

    public final void setInfo(AgeItem info) {
        this.info = info;
    }

    /**
     * Expected in milliseconds from System.currentTimeMillis; the report truncates elapsed time to
     * whole seconds, e.g. 2500 ms is reported as 2.
     */
    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }
}
