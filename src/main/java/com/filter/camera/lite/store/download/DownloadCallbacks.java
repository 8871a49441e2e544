/*
 * Static notify helpers that take a callback and a task or progress value; each body shown is
 * empty, so a call leaves the callback untouched.
 */
package com.filter.camera.lite.store.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

// 回调方法的默认空实现
public final class DownloadCallbacks {

    public static void notifyStarted(DownloadCallback callback, BaseDownloadTask task) {
    }

    public static void notifyProgress(DownloadCallback callback, int progress) {
    }

    public static void notifyFailure(DownloadCallback callback, BaseDownloadTask task) {
    }

    public static void notifySuccess(DownloadCallback callback, BaseDownloadTask task) {
    }
}
