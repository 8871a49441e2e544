package org.lorvaria.ssplib;

import android.content.Context;
import android.content.Intent;

/** Starts the screens of the SSP library and of the apps it guides to. */
public final class LaunchHelper {
    public static final LaunchHelper INSTANCE = new LaunchHelper();

    private LaunchHelper() {
    }

    /** Starts the intent's screen; an app that has no launch screen (no intent) is not started. */
    public void launchActivity(Context context, Intent intent) {
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
