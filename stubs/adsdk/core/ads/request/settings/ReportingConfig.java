package adsdk.core.ads.request.settings;

import android.content.Context;

/**
 * Stand-in for the ad SDK's request settings (no ad SDK in this build): server requests for
 * sources are off.
 */
public final class ReportingConfig {
    private static final ReportingConfig INSTANCE = new ReportingConfig();

    public static ReportingConfig getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isDeepLinkEnabled() {
        return false;
    }
}
