package camera.app.base.common.util;

import android.app.Activity;
import android.content.Context;

import soldenor.oflfjased.deassof.mimerel.gameplay.ActivityTracker;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Whether the app's current (last resumed) activity is of the given class and is still shown. */
    public static boolean isActivityShowing(Class<? extends Activity> cls, Context context) {
        Activity current = ActivityTracker.getCurrentActivity();
        return current != null && cls.isInstance(current) && !current.isFinishing()
                && ActivityTracker.hasVisibleActivity();
    }
}
