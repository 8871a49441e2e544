package com.filter.camera.lite.store.download;

import app.download.service.deassof;

/**
 * 下载回调
 */
public interface DownloadCallback {
    /**
     * 开始下载
     *
     * @param task 下载任务
     */
    void onStart(deassof task);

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
    void onFailure(deassof task);

    /**
     * 下载成功回调
     *
     * @param task 下载任务
     */
    void onSuccess(deassof task);

    /** The download was cancelled; the file downloader reports none, so only wrappers pass it on. */
    default void onCancel(deassof task) {
    }

    /** Start, as the file downloader reports it. */
    default void onStarted(deassof task) {
        onStart(task);
    }

    /** Failure, as the file downloader reports it (errors, pauses and warnings alike). */
    default void onFailed(deassof task) {
        onFailure(task);
    }

    /** Success, as the file downloader reports it. */
    default void onCompleted(deassof task) {
        onSuccess(task);
    }
}
