package app.studio.core.base.util;

import android.os.Build;

import java.util.Arrays;
import java.util.Locale;

import jalrito.dosf.deassof.RemoteConfig;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the system language is Chinese. */
    public static boolean isChineseSystem() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /** Devices on which notices are kept off: the models listed under the remote key "restricted_models" (none by default). */
    public static boolean isRestrictedDevice() {
        return listed("restricted_models", Build.MODEL);
    }

    /** System versions on which notices are kept off: the API levels listed under "restricted_sdks" (none by default). */
    public static boolean isRestrictedSystem() {
        return listed("restricted_sdks", String.valueOf(Build.VERSION.SDK_INT));
    }

    /** Whether the system sets a lock-screen wallpaper of its own (API 24 and up). */
    public static boolean isLockScreenWallpaperSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    private static boolean listed(String key, String value) {
        return Arrays.asList(RemoteConfig.getStringValue(key, "").split(",")).contains(value);
    }
}
