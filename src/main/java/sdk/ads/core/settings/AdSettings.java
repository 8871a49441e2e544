package sdk.ads.core.settings;

import jalrito.dosf.deassof.RemoteConfig;

/** The ad SDK's settings: where its strategy server is (strategy.host in camera_common_host.prop). */
public final class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public String getStrategyUrl() {
        return RemoteConfig.getStringWithDefault("camera_common_host.prop", "strategy.host", "https://strategy.vendor.example/");
    }
}
