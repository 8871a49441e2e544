package sdk.ads.core.server;

import jalrito.dosf.deassof.RemoteConfig;

/** Where the ad server's requests go: ads.host in camera_common_host.prop. */
public final class ServerUrls {
    private ServerUrls() {
    }

    public static String getBaseUrl() {
        return RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "ads.host", "https://ads.vendor.example/");
    }
}
