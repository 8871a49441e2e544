package com.app.module.wallpaper.main;

import com.solvidor.xprojects.R;

/**
 * Colours of the wallpaper module.
 */
public final class Colors {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int color_1C190E = R.color.color_1C190E;
    public static final int color_FF53B5 = R.color.color_FF53B5;
    public static final int color_757575 = R.color.color_757575;

    private Colors() {
    }
}
