package app.common.base.util;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.screen.util.StatusBarHelper;

/** Keeps a page's top bar clear of the status bar it is drawn under. */
public final class TopBarInsets {
    private TopBarInsets() {
    }

    public static void fit(Fragment fragment, View topBar) {
        StatusBarHelper.apply(fragment, topBar);
    }
}
