package app.theme.core;

import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

/**
 * Sets the system bars of the activity that shows a fragment: light or dark bar icons, and the bar colour.
 */
public final class StatusBarHelper {
    private final Fragment fragment;
    private boolean lightStatusBar;
    private boolean lightNavigationBar;
    private int colorRes;

    private StatusBarHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static StatusBarHelper with(Fragment fragment) {
        return new StatusBarHelper(fragment);
    }

    public StatusBarHelper setStatusBarColor(boolean light) {
        lightStatusBar = light;
        return this;
    }

    public StatusBarHelper setNavigationBarColor(boolean light) {
        lightNavigationBar = light;
        return this;
    }

    public StatusBarHelper setIconColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public void apply() {
        if (fragment.getActivity() == null) {
            return;
        }
        Window window = fragment.getActivity().getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightStatusBar);
        controller.setAppearanceLightNavigationBars(lightNavigationBar);
        if (colorRes != 0) {
            window.setStatusBarColor(ContextCompat.getColor(fragment.getActivity(), colorRes));
        }
    }
}
