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
}
