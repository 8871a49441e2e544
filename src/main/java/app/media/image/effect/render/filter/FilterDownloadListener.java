/*
 * Tracks one filter download and reports how it ended. The caller stores the filter, a task key
 * and a start time through the setters before the download starts. The success and failure
 * callbacks each send a "filter_download" record with the filter id, the task's byte total and the
 * elapsed seconds. Subclasses decide what happens once files are ready or state is reset.
 */
package app.media.image.effect.render.filter;

import com.filter.camera.lite.store.download.DownloadCallback;
import app.main.base.common.BannerAdapter2;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;

public abstract class FilterDownloadListener implements DownloadCallback {
    public FilterInfo filterInfo;
    public String taskKey;
    public long startTime;

    public abstract void onFilesReady(File firstFile, File secondFile);

    public abstract void onReset();

    @Override
    public void onSuccess(BaseDownloadTask task) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        FilterInfo filterInfo = this.filterInfo;
        // With no filter set, no record is sent at all.
        if (filterInfo == null) {
            return;
        }
        // Whole seconds since startTime, cut down by integer division: a start 4,500 ms ago gives
        // 4.
        long cost = (System.currentTimeMillis() - this.startTime) / 1000;
        BannerAdapter2.report("filter_download", String.valueOf(filterInfo.id), task.getSmallFileTotalBytes(), cost, this.taskKey, "ok", "200", null, null, null, null, null, null, 8064, null);
    }

    @Override
    public void onFailure(BaseDownloadTask task) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        FilterInfo filterInfo = this.filterInfo;
        if (filterInfo == null) {
            return;
        }
        long cost = (System.currentTimeMillis() - this.startTime) / 1000;
        BannerAdapter2.report("filter_download", String.valueOf(filterInfo.id), task.getSmallFileTotalBytes(), cost, this.taskKey, "error", null, null, null, null, null, null, null, 8128, null);
    }

    public final void setFilterInfo(FilterInfo filterInfo) {
        this.filterInfo = filterInfo;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public final FilterInfo getFilterInfo() {
        return this.filterInfo;
    }

    public final int getFilterId() {
        FilterInfo filterInfo = this.filterInfo;
        if (filterInfo == null) {
            // 0 stands for no filter set.
            return 0;
        }
        return filterInfo.id;
    }
}
