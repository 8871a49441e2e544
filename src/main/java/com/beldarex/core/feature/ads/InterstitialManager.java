package com.beldarex.core.feature.ads;

import android.content.Context;

/** Counts the visits of each page that has an interstitial position (by id), kept in shared preferences. */
public final class InterstitialManager {
    private static final String PREFS = "interstitial_record";

    private InterstitialManager() {
    }

    public static void recordShown(Context context, int position) {
        if (context == null) return;
        String key = "shown_" + position;
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
