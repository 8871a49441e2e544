package mediation.sdk.core.ads;

/**
 * Stand-in for the mediation SDK's manager (no ad SDK is linked into this build): it is never
 * initialized, so every load ends with no fill.
 */
public final class AdManager {
    private AdManager() {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static boolean isRestricted() {
        return false;
    }
}
