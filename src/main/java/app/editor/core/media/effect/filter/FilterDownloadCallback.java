package app.editor.core.media.effect.filter;

import java.io.File;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.media.image.effect.render.filter.FilterInfo;

/**
 * Progress of one filter download (FilterManager.downloadFilter): the archive download, then its
 * extraction into the filter's info file and folder. Carries the filter it is for, where the
 * download was started from and when.
 */
public abstract class FilterDownloadCallback {
    private FilterInfo filter;
    public long startTime;
    public String source;

    public void setFilter(FilterInfo filter) {
        this.filter = filter;
    }

    public FilterInfo getFilter() {
        return filter;
    }

    /** Id of the filter, -1 when none is set. */
    public int getFilterId() {
        return filter == null ? -1 : filter.id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void onStart(BaseDownloadTask task) {
    }

    public void onProgress(int progress) {
    }

    public void onComplete(BaseDownloadTask task) {
    }

    public void onFailed(BaseDownloadTask task) {
    }

    public void onExtracted(File infoFile, File filterDir) {
    }

    public void onExtractFailed() {
    }
}
