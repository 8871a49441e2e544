package app.studio.core.base.util;

import android.app.Activity;
import android.content.Context;

/**
 * Tells whether a window (a dialog) already shows over an activity: the activity then has no
 * window focus.
 */
public final class ShowHelper {
    private ShowHelper() {
    }

    public static boolean isShowing(Context context) {
        return context instanceof Activity && !((Activity) context).hasWindowFocus();
    }
}
