// Stands in for the renamed file-download library's task (BaseDownloadTask: setPath, setListener, start),
// handing on to FileDownloader's own task; its listener hears of it with this task.
package app.download.service;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class deassof {
    private final BaseDownloadTask task;

    deassof(BaseDownloadTask task) {
        this.task = task;
    }

    public deassof setPath(String path) {
        task.setPath(path);
        return this;
    }

    /** Sets the listener. */
    public deassof ofasol(sid_2 listener) {
        task.setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask t, int soFarBytes, int totalBytes) {
                listener.pending(deassof.this, soFarBytes, totalBytes);
            }

            @Override
            protected void started(BaseDownloadTask t) {
                listener.started(deassof.this);
            }

            @Override
            protected void progress(BaseDownloadTask t, int soFarBytes, int totalBytes) {
                listener.progress(deassof.this, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask t) {
                listener.completed(deassof.this);
            }

            @Override
            protected void paused(BaseDownloadTask t, int soFarBytes, int totalBytes) {
                listener.paused(deassof.this, soFarBytes, totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask t, Throwable e) {
                listener.error(deassof.this, e);
            }

            @Override
            protected void warn(BaseDownloadTask t) {
                listener.warn(deassof.this);
            }
        });
        return this;
    }

    public String getUrl() {
        return task.getUrl();
    }

    public String getTargetFilePath() {
        return task.getTargetFilePath();
    }

    public String getFilename() {
        return task.getFilename();
    }

    public int getSmallFileTotalBytes() {
        return task.getSmallFileTotalBytes();
    }

    public int getId() {
        return task.getId();
    }

    /** Starts the download and returns the task id. */
    public int start() {
        return task.start();
    }
}
