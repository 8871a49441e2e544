package app.core.lib.common.rate.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the home feed's first-row hint was already dismissed: once it was, the hint stays off.
 */
public final class RateUsConfig {
    private static final String PREFS = "home_feed_hint";
    private static final String KEY_SHOWN = "rate_us_shown";

    private RateUsConfig() {
    }

    /** True once the hint was shown and dismissed (then the feed adds it no more). */
    public static boolean isRateUsEnabled(Context context) {
        return context != null && prefs(context).getBoolean(KEY_SHOWN, false);
    }

    public static void setRateUsShown(Context context, boolean shown) {
        if (context != null) {
            prefs(context).edit().putBoolean(KEY_SHOWN, shown).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
