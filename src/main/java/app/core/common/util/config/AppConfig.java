package app.core.common.util.config;

import app.client.base.core.config.FeatureFlags;
import jalrito.dosf.deassof.RemoteConfig;

/**
 * The app's remote-config settings (FeatureFlags) under the name the camera widgets' dialogs use,
 * with the copy-text dialog's body text.
 */
public final class AppConfig extends FeatureFlags {

    private AppConfig() {
    }

    /** How many recent photos the gallery cache keeps (the remote config's, 50 until it arrives). */
    public static int getRecentImageLimit() {
        return RemoteConfig.getIntValue("recent_image_limit", 50);
    }

    /** Whether the app runs in night mode (the poster cards pick their dark background). */
    public static boolean isDarkMode() {
        return app.common.core.util.prefs.AppSettings.isNightModeEnabled();
    }

    /** Whether this device takes the template works: a remote switch, on until the remote config turns it off. */
    public static boolean isDeviceSupported() {
        return RemoteConfig.getIntValue("device_supported", 1) == 1;
    }

    /** Whether VIP upgrades open the app's own VIP page (not the in-app-purchase web page); on until the remote config says otherwise. */
    public static boolean useNativePurchase() {
        return RemoteConfig.getIntValue("native_purchase", 1) == 1;
    }

    /** Text the copy-text dialog shows and copies, as the remote config gives it (empty until it arrives). */
    public static String getBodyText() {
        return RemoteConfig.getStringValue("copy_body_text", "");
    }
}
