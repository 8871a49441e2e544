package solsaro.wsjsd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import config.app.AppConfig;

/**
 * The check of the kept reports: once a report is handed on (markChecked), the reports kept before it are done, and a
 * check after the given delay removes them.
 */
public final class CrashScheduler {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = this::check;
    private long lastChecked;

    public CrashScheduler(Context context, AppConfig config) {
        this.context = context;
    }

    public void scheduleCheck(long delayMillis) {
        handler.removeCallbacks(check);
        handler.postDelayed(check, delayMillis);
    }

    public void markChecked() {
        lastChecked = System.currentTimeMillis();
    }

    void check() {
        if (lastChecked > 0) CrashDirs.deleteOlderThan(CrashDirs.getStateDir(context, false), lastChecked);
    }
}
