package app.support.statusbar;

import androidx.fragment.app.Fragment;

import app.statusbar.core.SystemBarStyler;

/**
 * Status bar style for a page shown in a fragment: styles its activity's bars (SystemBarStyler).
 */
public final class StatusBarHelper {
    private final SystemBarStyler styler;

    private StatusBarHelper(SystemBarStyler styler) {
        this.styler = styler;
    }

    public static StatusBarHelper with(Fragment fragment) {
        return new StatusBarHelper(SystemBarStyler.with(fragment.requireActivity()));
    }

    public StatusBarHelper statusBarDarkFont(boolean dark) {
        styler.statusBarDarkFont(dark);
        return this;
    }

    public StatusBarHelper fitsSystemWindows(boolean fits) {
        styler.fitsSystemWindows(fits);
        return this;
    }

    public StatusBarHelper statusBarColor(int colorRes) {
        styler.statusBarColor(colorRes);
        return this;
    }

    public void init() {
        styler.init();
    }
}
