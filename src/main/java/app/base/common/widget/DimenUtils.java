package app.base.common.widget;

import android.content.Context;

import app.common.base.display.DisplayUtils;

/** Dimension conversions of the poster pages; hands on to the app's DisplayUtils. */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
