package core.statusbar.api;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Sets an activity's status bar: colour, light or dark icons, hidden, drawn behind (transparent).
 */
public final class StatusBarHelper {
    private final Activity activity;
    private int colorRes;
    private boolean lightMode;
    private int flags;
    private boolean transparent;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper attach(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public StatusBarHelper setColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public StatusBarHelper setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
        return this;
    }

    public StatusBarHelper setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public StatusBarHelper setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightMode);
        if (colorRes != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        if (transparent) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if ((flags & StatusBarFlags.FLAG_HIDE_STATUS_BAR) != 0) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        }
    }
}
