package com.common.library.util;

import android.app.Activity;

import com.common.library.ui.loading.LoadingOverlay;

/** View helpers of the loading hosts. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Takes the loading overlay off an activity that goes away. */
    public static void unbind(Activity activity) {
        LoadingOverlay.Companion.get(activity).hide(activity);
    }
}
