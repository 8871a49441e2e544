package appbase.config.remote.ads;

import app.client.base.core.config.FeatureFlags;

/**
 * The remote switch of the ad slots: ads are off unless the remote ad flag turns them on.
 */
public final class RemoteConfig {

    public static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public boolean isAdsDisabled() {
        return !FeatureFlags.isAdEnabled();
    }
}
