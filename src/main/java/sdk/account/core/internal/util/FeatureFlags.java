package sdk.account.core.internal.util;

/**
 * Which login types the account SDK offers. Sign-in is a stand-in in this build (no account
 * service is configured), so no login type is offered.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean hasFeature(int loginType) {
        return false;
    }
}
