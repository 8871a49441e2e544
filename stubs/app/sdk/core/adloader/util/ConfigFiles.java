package app.sdk.core.adloader.util;

import android.content.Context;

import mediation.sdk.core.type.AdType;

/**
 * Stand-in for the ad SDK's downloaded source files (no ad SDK in this build): there are none.
 */
public final class ConfigFiles {
    private ConfigFiles() {
    }

    public static String getSourceValueByKey(Context context, String file, String key) {
        return null;
    }

    public static String getSourceValue(Context context, AdType adType) {
        return null;
    }

    public static boolean isSupported(Context context) {
        return false;
    }

    public static boolean isPrimary(Context context) {
        return false;
    }
}
