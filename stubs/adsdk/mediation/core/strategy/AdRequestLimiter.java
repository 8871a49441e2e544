package adsdk.mediation.core.strategy;

import android.content.Context;

/**
 * Stand-in for the mediation SDK's request limiter (no ad SDK in this build): no limits are
 * loaded, so no strategy key is limited.
 */
public final class AdRequestLimiter {
    private static final AdRequestLimiter INSTANCE = new AdRequestLimiter();

    public static AdRequestLimiter getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isLimited(String strategyKey, String scene) {
        return false;
    }
}
