package core.editor.ui.feature.notch;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets an activity's content use the display cutout (notch) area.
 */
public final class NotchHelper {
    private NotchHelper() {
    }

    /** Lays the window out into the cutout on the short edges. */
    public static void applyNotch(Activity activity) {
        setNotchEnabled(activity, true);
    }

    public static void setNotchEnabled(Activity activity, boolean enabled) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = enabled
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        window.setAttributes(params);
    }

    /**
     * Lets the content run under the cutout: the window is laid out into it (as setNotchEnabled)
     * and stretched over the status bar area.
     */
    public static void setLayoutInNotch(Activity activity, boolean inNotch) {
        setNotchEnabled(activity, inNotch);
        if (activity == null) {
            return;
        }
        if (inNotch) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
