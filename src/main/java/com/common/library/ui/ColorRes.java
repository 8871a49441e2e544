package com.common.library.ui;

import com.solvidor.xprojects.R;

/** The colour resources of this code, under the names it uses. */
public final class ColorRes {
    public static final int colorPrimary = R.color.colorPrimary;

    private ColorRes() {
    }
}
