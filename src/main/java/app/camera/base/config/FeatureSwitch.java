package app.camera.base.config;

import jalrito.dosf.deassof.RemoteConfig;

/** Feature switches read from the cloud configuration ("1" on, "0" off). */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    /** Whether guide impressions are recorded; on unless the cloud configuration turns it off. */
    public static boolean isRecordEnabled() {
        return RemoteConfig.getInt("guide_record_enable", 1) == 1;
    }
}
