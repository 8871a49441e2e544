/*
 * Starts material downloads. The target path is built from the type's directory and the id with a
 * type-based extension. A task for the url gets that path and a listener wrapping the caller's
 * callback, and the id returned by start is handed back.
 */
package com.filter.camera.lite.store.download;

import android.content.Context;

import app.photo.editor.feature.ie.download.StorePaths;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.download.service.ofasol_2;

import java.io.File;

/**
 * 素材下载器
 */
public final class MaterialDownloader {
    // 上下文
    public final Context context;

    public MaterialDownloader(final Context context) {
        super();
        this.context = context;
    }

    /**
     * 启动下载
     *
     * @param url        下载地址
     * @param materialId 下载文件id
     * @param type       下载类型
     * @param callback   监听回调
     * @return 下载任务标志
     */
    public int startDownload(final String url, final String materialId, final int type,
                             final DownloadCallback callback) {
        final String downloadFilePath = StorePaths.getTypeDir(context, type);
        final String downloadFileName = StorePaths.appendExtension(materialId, type);
        final DownloadEventListener listener = new DownloadEventListener(callback);
        final BaseDownloadTask task = ofasol_2.sssiswod().idesdo(url);
        // The file lands at typeDir + separator + materialId with its extension, so a repeated id
        // of the same type gets the same path.
        task.setPath(downloadFilePath + File.separator + downloadFileName);
        task.setListener(listener);

        return task.start();
    }

    public Context getContext() {
        return this.context;
    }

}
