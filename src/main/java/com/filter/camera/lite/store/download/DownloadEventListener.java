/*
 * Turns the file downloader's listener events into DownloadCallback calls: starts go to onStart,
 * byte counts become a percentage, and warnings, errors and pauses all become onFailure; pending
 * events are dropped.
 */
package com.filter.camera.lite.store.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public final class DownloadEventListener extends FileDownloadListener {
    // 下载回调
    public final DownloadCallback callback;

    public DownloadEventListener(final DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

    }

    @Override
    public void started(final BaseDownloadTask task) {
        System.currentTimeMillis();
        callback.onStart(task);
    }

    @Override
    public void warn(final BaseDownloadTask task) {
        callback.onFailure(task);
    }

    @Override
    public void error(final BaseDownloadTask task, final Throwable e) {
        callback.onFailure(task);
    }

    @Override
    public void completed(final BaseDownloadTask task) {
        // A completed task without a filename counts as a failure.
        if (task.getFilename() == null) {
            callback.onFailure(task);
        } else {
            callback.onSuccess(task);
        }
    }

    @Override
    public void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        // A zero total would divide by zero below, so no update is sent.
        if (totalBytes == 0) {
            return;
        }
        // Long arithmetic avoids int overflow on large files; 512 of 2048 bytes gives 51200 / 2048
        // = 25.
        int progress = (int) (soFarBytes * 100L / totalBytes);
        callback.onProgress(progress);
    }

    @Override
    public void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        callback.onFailure(task);
    }
}
