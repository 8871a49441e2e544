package tools.context;

import android.app.Activity;
import android.content.Context;

/** Whether a context can still be used: present, and not a finishing or destroyed activity. */
public final class ContextChecks {
    private ContextChecks() {
    }

    public static boolean isValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
