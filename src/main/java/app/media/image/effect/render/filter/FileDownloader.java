/*
 * Wraps a download library task so callers get simpler callbacks: download builds a task for a
 * url, points it at the target path, maps the library's listener events onto a DownloadCallback
 * and starts it. Paused, warned and errored tasks, and completed tasks without a file name, all
 * reach onFailed; started reaches onStarted; and progress is turned into a percentage. The stored
 * Context is only handed back by getContext.
 */
package app.media.image.effect.render.filter;

import android.content.Context;

import com.filter.camera.lite.store.download.DownloadCallback;
import com.liulishuo.filedownloader.BaseDownloadTask;

public final class FileDownloader {
        public final Context context;
        public FileDownloader(Context context) {
            super();
            this.context = context;
        }
        
        /**
         * Returns whatever start() yields for the task; the outcome arrives later through the
         * callback, not through the return value.
         */
        public final int download(final String url, final String filePath, final DownloadCallback callback) {
            BaseDownloadTask downloadTask = app.download.service.ofasol_2.sssiswod().idesdo(url);
            downloadTask.setPath(filePath);
            downloadTask.setListener(new com.liulishuo.filedownloader.FileDownloadListener(){

                @Override
                public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    callback.onFailed(task);
                }

                @Override
                public void error(BaseDownloadTask task, Throwable th) {
                    callback.onFailed(task);
                }

                @Override
                public void completed(BaseDownloadTask task) {
                    DownloadCallback downloadCallback = callback;
                    // a finished task without a file name counts as a failure
                    if (task.getFilename() == null) {
                        downloadCallback.onFailed(task);
                    } else {
                        downloadCallback.onCompleted(task);
                    }
                }

                @Override
                public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (totalBytes == 0) return;
                    if (totalBytes != 0) {
                        // The long cast keeps soFarBytes * 100 from overflowing int above about 21
                        // MB; for example, 512 of 2048 bytes gives 25.
                        callback.onProgress((int) ((long) soFarBytes * 100 / totalBytes));
                    }
                }

                @Override
                public void warn(BaseDownloadTask task) {
                    callback.onFailed(task);
                }

                @Override
                public void started(BaseDownloadTask task) {
                    System.currentTimeMillis();
                    callback.onStarted(task);
                }
            });
            return downloadTask.start();
        }

        public final Context getContext() {
            return this.context;
        }
    }
