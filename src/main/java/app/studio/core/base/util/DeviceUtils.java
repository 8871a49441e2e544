package app.studio.core.base.util;

import java.util.Locale;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the system language is Chinese. */
    public static boolean isChineseSystem() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /** Devices on which notices are kept off; the build ships no such list, so none is. */
    public static boolean isRestrictedDevice() {
        return false;
    }

    /** System versions on which notices are kept off; the build ships no such list, so none is. */
    public static boolean isRestrictedSystem() {
        return false;
    }
}
