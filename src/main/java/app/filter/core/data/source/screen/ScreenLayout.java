package app.filter.core.data.source.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen shape checks. */
public final class ScreenLayout {
    private ScreenLayout() {
    }

    /** Taller than 16:9 (18:9 and longer screens). */
    public static boolean isTallScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide * 9 > shortSide * 16;
    }
}
