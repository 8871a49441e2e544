package com.app.module.wallpaper.main;

import com.solvidor.xprojects.R;

/**
 * View ids of the wallpaper module's layouts.
 */
public final class Ids {
    public static final int cancel = R.id.cancel;
    public static final int confirm = R.id.confirm;

    private Ids() {
    }
}
