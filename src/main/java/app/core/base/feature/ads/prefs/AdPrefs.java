package app.core.base.feature.ads.prefs;

import android.content.Context;

import platform.prefs.util.SpUtils;

/** When and how often interstitials were shown: per placement (count and time keys) and at all. */
public final class AdPrefs {
    public static final String FILE = "ad_prefs";
    public static final String KEY_SHOW_SUFFIX = "_show_count";
    public static final String KEY_TIME_SUFFIX = "_show_time";
    private static final String KEY_LAST_SHOW = "last_show_time";

    private AdPrefs() {
    }

    public static void recordShow(Context context, String countKey, String timeKey) {
        SpUtils.putLongCompat(context, FILE, countKey, getLong(context, countKey, 0L) + 1);
        SpUtils.putLongCompat(context, FILE, timeKey, System.currentTimeMillis());
    }

    public static void recordLastShowTime(Context context) {
        SpUtils.putLongCompat(context, FILE, KEY_LAST_SHOW, System.currentTimeMillis());
    }

    public static long getLastShowTime(Context context) {
        return getLong(context, KEY_LAST_SHOW, 0L);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return SpUtils.getLong3(context, FILE, key, defaultValue);
    }
}
