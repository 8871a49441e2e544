package downloader.engine.core;

import android.app.Notification;
import android.content.Context;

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

    /**
     * The notification the service runs under: concurrency is its notification id (-1 = none).
     */
    public static class ForegroundInfo {
        public int concurrency = -1;
        public Notification notification;
    }
}
