package mediation.sdk.core.model.common.config;

/**
 * Stand-in for the mediation SDK's ad config store (no ad SDK in this build): it holds no config.
 */
public final class AdConfigManager {
    private AdConfigManager() {
    }

    public static int getConfigCount() {
        return 0;
    }
}
