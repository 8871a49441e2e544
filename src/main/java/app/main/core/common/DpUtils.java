package app.main.core.common;

import android.content.Context;

import app.base.common.widget.DimenUtils;

/** dp to pixels, as DimenUtils does. */
public final class DpUtils {
    private DpUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return DimenUtils.dpToPx(context, dp);
    }
}
