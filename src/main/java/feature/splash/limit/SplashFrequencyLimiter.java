package feature.splash.limit;

import android.content.Context;
import android.content.SharedPreferences;

import jalrito.dosf.deassof.RemoteConfig;

/**
 * How often the splash ad may show: at least the remote minimum interval (default 0: no limit)
 * between two recorded shows.
 */
public final class SplashFrequencyLimiter {
    public static final SplashFrequencyLimiter INSTANCE = new SplashFrequencyLimiter();

    private static final String PREFS = "splash_frequency";
    private static final String KEY_LAST_SHOW = "last_show_ms";

    private SplashFrequencyLimiter() {
    }

    public boolean canShow(Context context) {
        long minInterval = RemoteConfig.getLongValue("splash_min_interval_ms", 0L);
        long last = prefs(context).getLong(KEY_LAST_SHOW, 0L);
        return System.currentTimeMillis() - last >= minInterval;
    }

    public void recordShow(Context context) {
        prefs(context).edit().putLong(KEY_LAST_SHOW, System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
