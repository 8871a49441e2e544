package downloader.engine.core;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import downloader.support.core.text.StringDecoder;

/**
 * The download engine one app process holds: its settings (DownloadHelper) and the notification the
 * download service shows while it runs in the foreground.
 */
public class DownloadEngine {
    public static DownloadEngine instance;

    public final Context context;
    public final DownloadHelper helper = new DownloadHelper();
    /**
     * Null until a caller hands the engine its own notification; the service then shows a minimal one.
     */
    public ForegroundInfo foregroundInfo;
    /**
     * The download service the manifest registers (a ForegroundService).
     */
    public static final String SERVICE_CLASS = "renriria.CategoryTab";

    public final List<ItemListener> listeners = new CopyOnWriteArrayList<>();
    public final Map<Long, List<ItemListener>> itemListeners = new ConcurrentHashMap<>();

    public DownloadEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadEngine getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadEngine(context);
        }
        return instance;
    }

    public DownloadHelper cgetHelper() {
        return helper;
    }

    public ForegroundInfo cgetForegroundInfo() {
        return foregroundInfo;
    }

    public List<ItemListener> getListeners() {
        return listeners;
    }

    public Map<Long, List<ItemListener>> getItemListeners() {
        return itemListeners;
    }

    /**
     * Starts the download service; with onlyIfPending, only while downloads are queued or running.
     */
    public void startService(boolean onlyIfPending, boolean isDownloading) {
        if (onlyIfPending && TaskScheduler.getInstance().pendingCount() == 0) {
            return;
        }
        Intent intent = new Intent().setClassName(context.getPackageName(), SERVICE_CLASS);
        intent.putExtra(StringDecoder.decode(""), isDownloading);
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The notification the service runs under: concurrency is its notification id (-1 = none).
     */
    public static class ForegroundInfo {
        public int concurrency = -1;
        public Notification notification;
    }
}
