package com.common.library.ui;

import com.solvidor.xprojects.R;

/** The string resources of this code, under the names it uses. */
public final class StringRes {
    public static final int loading = R.string.loading;

    private StringRes() {
    }
}
