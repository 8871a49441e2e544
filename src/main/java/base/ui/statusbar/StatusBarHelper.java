package base.ui.statusbar;

import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

/**
 * Sets the system bars of the activity that shows a fragment: dark (or light) bar icons and the
 * navigation bar colour.
 */
public final class StatusBarHelper {
    private final Fragment fragment;
    private boolean darkStatusBar;
    private boolean darkNavigationBar;
    private int navigationBarColorRes;

    private StatusBarHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static StatusBarHelper with(Fragment fragment) {
        return new StatusBarHelper(fragment);
    }

    /** true: dark icons on a light status bar. */
    public StatusBarHelper setDarkStatusBar(boolean dark) {
        darkStatusBar = dark;
        return this;
    }

    /** true: dark icons on a light navigation bar. */
    public StatusBarHelper setDarkNavigationBar(boolean dark) {
        darkNavigationBar = dark;
        return this;
    }

    public StatusBarHelper setNavigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    public void apply() {
        if (fragment.getActivity() == null) {
            return;
        }
        Window window = fragment.getActivity().getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(darkStatusBar);
        controller.setAppearanceLightNavigationBars(darkNavigationBar);
        if (navigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(fragment.getActivity(), navigationBarColorRes));
        }
    }
}
