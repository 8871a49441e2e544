package sdk.account.core.internal.util;

/** Which login types the account SDK offers: those that LoginHandler.Factory has a login step for. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean hasFeature(int loginType) {
        return loginType == 3 || loginType == 7 || loginType == 8 || loginType == 9 || loginType == 11
                || loginType == 12 || loginType == 14 || loginType == 15;
    }
}
