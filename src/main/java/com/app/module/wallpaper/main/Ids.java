package com.app.module.wallpaper.main;

import com.solvidor.xprojects.R;

/**
 * View ids of the wallpaper module's layouts.
 */
public final class Ids {
    public static final int cancel = R.id.cancel;
    public static final int confirm = R.id.confirm;
    public static final int ll_classify_tab = R.id.ll_classify_tab;
    public static final int tv_desc = R.id.tv_desc;

    private Ids() {
    }
}
