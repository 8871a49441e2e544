package app.statusbar.core;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/** Styles an activity's status and navigation bars (colours, icon tint, hiding) with ImmersionBar. */
public final class SystemBarStyler {
    private final ImmersionBar bar;

    private SystemBarStyler(ImmersionBar bar) {
        this.bar = bar;
    }

    public static SystemBarStyler with(Activity activity) {
        return new SystemBarStyler(ImmersionBar.with(activity));
    }

    public SystemBarStyler statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public SystemBarStyler statusBarDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    public SystemBarStyler navigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public SystemBarStyler navigationBarDarkIcon(boolean dark) {
        bar.navigationBarDarkIcon(dark);
        return this;
    }

    public SystemBarStyler hideBar(BarHideMode mode) {
        bar.hideBar(BarHide.valueOf(mode.name()));
        return this;
    }

    public SystemBarStyler fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public void init() {
        bar.init();
    }
}
