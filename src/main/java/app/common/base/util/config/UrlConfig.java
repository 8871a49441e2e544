package app.common.base.util.config;

import jalrito.dosf.deassof.RemoteConfig;

/** Addresses of the app's web pages, as the remote config gives them. */
public final class UrlConfig {
    private UrlConfig() {
    }

    /** The VIP order and refund page ("refund_url" in the remote config). */
    public static String getRefundHost() {
        return RemoteConfig.getStringWithDefault("refund_url", "about:blank");
    }

    /** The host of the app's web pages, such as the VIP buy page ("web_host" in the remote config). */
    public static String getWebHost() {
        return RemoteConfig.getStringWithDefault("web_host", "about:blank");
    }

    /** The remote config's value for the given key ("" when it has none). */
    public static String getUrl(String key) {
        return RemoteConfig.getStringWithDefault(key, "");
    }
}
