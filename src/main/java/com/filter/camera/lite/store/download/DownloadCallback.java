package com.filter.camera.lite.store.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 下载回调
 */
public interface DownloadCallback {
    /**
     * 开始下载
     *
     * @param task 下载任务
     */
    void onStart(BaseDownloadTask task);

    /**
     * 下载进度回调
     *
     * @param progress 下载进度
     */
    void onProgress(int progress);

    /**
     * 下载失败回调
     *
     * @param task 下载任务
     */
    void onFailure(BaseDownloadTask task);

    /**
     * 下载成功回调
     *
     * @param task 下载任务
     */
    void onSuccess(BaseDownloadTask task);

    /** The download was cancelled; the file downloader reports none, so only wrappers pass it on. */
    default void onCancel(BaseDownloadTask task) {
    }

    /** Start, as the file downloader reports it. */
    default void onStarted(BaseDownloadTask task) {
        onStart(task);
    }

    /** Failure, as the file downloader reports it (errors, pauses and warnings alike). */
    default void onFailed(BaseDownloadTask task) {
        onFailure(task);
    }

    /** Success, as the file downloader reports it. */
    default void onCompleted(BaseDownloadTask task) {
        onSuccess(task);
    }
}
