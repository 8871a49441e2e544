package sdk.core.base.dl;

/**
 * Stand-in for the ad SDK's manager (no ad SDK in this build): device ids are not handed to ads.
 */
public final class AdManager {
    private AdManager() {
    }

    public static boolean isDeviceIdAllowed() {
        return false;
    }
}
