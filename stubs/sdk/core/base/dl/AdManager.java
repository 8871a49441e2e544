package sdk.core.base.dl;

/**
 * Stand-in for the ad SDK's manager (no ad SDK in this build): reading device ids is allowed;
 * the device-id stand-in has none to give.
 */
public final class AdManager {
    private AdManager() {
    }

    public static boolean isDeviceIdAllowed() {
        return true;
    }
}
