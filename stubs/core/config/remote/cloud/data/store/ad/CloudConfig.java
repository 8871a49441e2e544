package core.config.remote.cloud.data.store.ad;

import app.mediation.ads.res.config.BaseNetworkRequest;

/**
 * Stand-in for the cloud-config SDK's ad store (no cloud config in this build): nothing is ever
 * fetched, so no key has a value and there is no third-party splash request; callers keep their
 * defaults.
 */
public final class CloudConfig {
    private CloudConfig() {
    }

    public static String getString(String key) {
        return null;
    }

    public static Long getLong(String key) {
        return null;
    }

    public static BaseNetworkRequest getThirdPartySplashRequest() {
        return null;
    }
}
