package app.camera.core.feature.timer;

import jalrito.dosf.deassof.RemoteConfig;

/** Seconds the recommend guide counts down (remote key "guide_countdown_seconds"; 0, the default, means none). */
public final class CountdownConfig {
    private CountdownConfig() {
    }

    public static int getCountdownSeconds() {
        return RemoteConfig.getIntValue("guide_countdown_seconds", 0);
    }
}
