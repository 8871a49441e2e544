package sdk.account.lib.core.util;

import sdk.account.core.internal.util.FeatureFlags;

/** Whether a part of the account SDK is switched on: the same flags as the login types. */
public final class SdkChecks {
    private SdkChecks() {
    }

    public static boolean isEnabled(int feature) {
        return FeatureFlags.hasFeature(feature);
    }
}
