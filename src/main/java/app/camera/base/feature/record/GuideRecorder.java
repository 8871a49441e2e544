package app.camera.base.feature.record;

import android.content.Context;

/** Counts how often each guide (by id) was shown, kept in shared preferences. */
public final class GuideRecorder {
    private static final String PREFS = "guide_record";

    private GuideRecorder() {
    }

    public static void recordShown(Context context, int guideId) {
        if (context == null) return;
        String key = "shown_" + guideId;
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public static int getShownCount(Context context, int guideId) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("shown_" + guideId, 0);
    }
}
