package base.util.common.bar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Sets an activity's system bars for the page it shows: light bars with dark icons, or dark bars with
 * light icons.
 */
public final class EventLogger {
    private EventLogger() {
    }

    /** Back to the default: a transparent status bar with dark icons. */
    public static void resetBarStatus(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        setLightBar(activity);
    }

    /** Light page: dark status and navigation bar icons. */
    public static void setLightBar(Activity activity) {
        controller(activity).setAppearanceLightStatusBars(true);
        controller(activity).setAppearanceLightNavigationBars(true);
    }

    /** Dark page: light status and navigation bar icons. */
    public static void setDarkBar(Activity activity) {
        controller(activity).setAppearanceLightStatusBars(false);
        controller(activity).setAppearanceLightNavigationBars(false);
    }

    private static WindowInsetsControllerCompat controller(Activity activity) {
        Window window = activity.getWindow();
        return WindowCompat.getInsetsController(window, window.getDecorView());
    }
}
