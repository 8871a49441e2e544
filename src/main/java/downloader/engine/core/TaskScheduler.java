package downloader.engine.core;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the engine's download tasks on a worker pool as wide as DownloadHelper.concurrency.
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
        int concurrency = Math.max(1, DownloadEngine.getInstance(context).cgetHelper().concurrency);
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
