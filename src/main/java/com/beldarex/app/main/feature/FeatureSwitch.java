package com.beldarex.app.main.feature;

import jalrito.dosf.deassof.RemoteConfig;

/** Remote switches of the works rows; off unless the remote config turns them on. */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    /** The app-store build's homepage variant (its own wording of the delete button). */
    public static boolean isAppstoreHomepageEnabled() {
        return RemoteConfig.getIntValue("appstore_homepage", 0) == 1;
    }
}
