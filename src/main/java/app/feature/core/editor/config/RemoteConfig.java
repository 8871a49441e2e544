package app.feature.core.editor.config;

import jalrito.wslo.deassof.Api;

/** Remote switches of the editor result pages, read from the cloud config ("1" is on). */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static boolean isCutoutTipEnabled() {
        return "1".equals(Api.getConfig("cutout_save_tip_enabled", "0"));
    }
}
