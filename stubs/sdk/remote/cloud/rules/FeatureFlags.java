package sdk.remote.cloud.rules;

import android.content.Context;

/**
 * Stand-in for the cloud-config SDK's ad report switches (no cloud config is fetched in this
 * build): both reports are off.
 */
public final class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public static FeatureFlags getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isFlagTwoEnabled() {
        return false;
    }

    public boolean isLoggingEnabled() {
        return false;
    }
}
