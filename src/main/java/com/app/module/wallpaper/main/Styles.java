package com.app.module.wallpaper.main;

import com.solvidor.xprojects.R;

/**
 * Styles of the wallpaper module.
 */
public final class Styles {
    public static final int app_permission_dialog = R.style.app_permission_dialog;

    private Styles() {
    }
}
