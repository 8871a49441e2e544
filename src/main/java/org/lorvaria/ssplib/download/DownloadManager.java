package org.lorvaria.ssplib.download;

import android.content.Context;

import jalrito.wslo.deassof.Api;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.LinkedHashMap;
import java.util.Map;

import org.lorvaria.ssplib.OnDownloadCompleteListener;
import org.lorvaria.ssplib.OpenGuideManager;
import org.lorvaria.ssplib.SspFileDownloadReceiver;
import org.lorvaria.ssplib.SspSdk;

public final class DownloadManager {
    public static final Companion Companion = new Companion();

    // package name -> id of the download started for it
    public static final Map<String, Long> appIdMapper = new LinkedHashMap();

    public static final long executeDownload(String url, String path, String packageName, OnDownloadCompleteListener listener) {
        return Companion.executeDownload(url, path, packageName, listener);
    }

    public static final void initialization() {
        Companion.initialization();
    }

    public static final Long queryDownloadId(String packageName) {
        return Companion.queryDownloadId(packageName);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void initialization() {
            FileDownloader.setup(SspSdk.Companion.getContext$ssplib_1_6_6_glide4xRelease());
        }

        public final Map<String, Long> getAppIdMapper() {
            return DownloadManager.appIdMapper;
        }

        public final Long queryDownloadId(String packageName) {
            if (packageName == null) {
                return 0L;
            }
            return getAppIdMapper().get(packageName);
        }

        public final long executeDownload(final String url, final String path, final String packageName, final OnDownloadCompleteListener listener) {
            // id derived from the url hash and the current time
            final long downloadId = ((long) url.hashCode()) + System.currentTimeMillis();
            getAppIdMapper().put(packageName, Long.valueOf(downloadId));
            BaseDownloadTask task = FileDownloader.getImpl().create(url);
            task.setPath(path);
            task.setListener(new FileDownloadListener() {
                @Override
                public void warn(BaseDownloadTask task) {
                }

                @Override
                public void pending(BaseDownloadTask task, int blocked, int pending) {
                }

                @Override
                public void progress(BaseDownloadTask task, int progress, int max) {
                    OnDownloadCompleteListener onDownloadCompleteListener = listener;
                    if (onDownloadCompleteListener != null) {
                        onDownloadCompleteListener.progress(downloadId, progress, max);
                    }
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    OnDownloadCompleteListener onDownloadCompleteListener = listener;
                    if (onDownloadCompleteListener != null) {
                        onDownloadCompleteListener.onError(downloadId, e);
                    }
                }

                @Override
                public void paused(BaseDownloadTask task, int completed, int max) {
                }

                @Override
                public void completed(BaseDownloadTask task) {
                    OpenGuideManager instance = OpenGuideManager.INSTANCE;
                    Context context = Api.getContext();
                    instance.putDownloadPackage(context, packageName);
                    SspFileDownloadReceiver receiver = SspFileDownloadReceiver.INSTANCE;
                    receiver.sendCompleteBroadcast(Api.getContext(), downloadId);
                    OnDownloadCompleteListener onDownloadCompleteListener = listener;
                    if (onDownloadCompleteListener != null) {
                        onDownloadCompleteListener.onDownloadComplete(downloadId);
                    }
                }
            });
            task.start();
            return downloadId;
        }
    }
}
