package lib.ad.base.api;

/**
 * Stand-in for the ad SDK's manager (no ad SDK in this build): it only keeps the test-mode flag
 * it is given; no ad is ever served.
 */
public final class AdManager {
    private static volatile boolean testMode;

    private AdManager() {
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static boolean isTestMode() {
        return testMode;
    }
}
