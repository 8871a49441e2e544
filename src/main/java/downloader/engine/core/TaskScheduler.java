package downloader.engine.core;

import android.content.Context;

import app.download.core.SyncSettings;
import app.download.core.DownloadManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the engine's download tasks on a worker pool as wide as the manager's SyncSettings.concurrency.
 */
public class TaskScheduler {
    public static TaskScheduler instance;

    public final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    /**
     * Resizes the pool to the engine's current concurrency; tasks already queued keep their place.
     */
    public synchronized void refresh(Context context) {
        SyncSettings settings = DownloadManager.getInstance(context).getHelper();
        int concurrency = settings == null ? 1 : Math.max(1, settings.concurrency);
        if (concurrency > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(concurrency);
            executor.setCorePoolSize(concurrency);
        } else {
            executor.setCorePoolSize(concurrency);
            executor.setMaximumPoolSize(concurrency);
        }
    }

    /**
     * Downloads queued or running.
     */
    public synchronized int pendingCount() {
        return executor.getQueue().size() + executor.getActiveCount();
    }
}
