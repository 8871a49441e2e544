package app.core.lib.common.gameplay;

import android.app.Application;

import jalrito.dosf.deassof.RemoteConfig;

/** Loads the play configuration early, once the privacy consent is given. */
public final class Preloader {
    private Preloader() {
    }

    public static void preload(Application application) {
        RemoteConfig.getInt("feature_enable", 0);
    }
}
