package app.picker.core.engine.impl;

import android.app.Activity;

/**
 * Sets the picker up for the launch mode of its session (the config's maxHeight): the mode is kept
 * for the session's screens.
 */
public final class EngineSetup {
    public static final Companion Companion = new Companion();
    public static int mode = -1;

    public static final class Companion {
        public void apply(Activity activity, int launchMode) {
            mode = launchMode;
        }
    }
}
