package adsdk.mediation.core.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** The app's usage as the mediation keeps it: when the app was first started and how often it was started. */
public final class AppUsage {
    static final String PREFS_NAME = "mediation_app_usage";
    static final String KEY_FIRST_START = "first_start";
    static final String KEY_START_COUNT = "start_count";

    private AppUsage() {
    }

    public static void initAppUsage(Application application) {
        SharedPreferences prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit()
                .putLong(KEY_FIRST_START, prefs.getLong(KEY_FIRST_START, System.currentTimeMillis()))
                .putInt(KEY_START_COUNT, prefs.getInt(KEY_START_COUNT, 0) + 1)
                .apply();
    }
}
