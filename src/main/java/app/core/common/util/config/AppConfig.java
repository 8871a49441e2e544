package app.core.common.util.config;

import app.client.base.core.config.FeatureFlags;

/**
 * The app's remote-config settings (FeatureFlags) under the name the camera widgets' dialogs use,
 * with the copy-text dialog's body text.
 */
public final class AppConfig extends FeatureFlags {

    private AppConfig() {
    }

    /** How many recent photos the gallery cache keeps; no remote setting arrives, so the default 50. */
    public static int getRecentImageLimit() {
        return 50;
    }

    /** Whether the app runs in night mode (the poster cards pick their dark background). */
    public static boolean isDarkMode() {
        return app.common.core.util.prefs.AppSettings.isNightModeEnabled();
    }

    /** Whether this device takes the template works (no device list is configured: every device does). */
    public static boolean isDeviceSupported() {
        return true;
    }

    /** Whether VIP upgrades open the app's own VIP page (not the in-app-purchase web page); no setting says otherwise. */
    public static boolean useNativePurchase() {
        return true;
    }

    /** Text the copy-text dialog shows and copies; no setting carries one, so it is empty. */
    public static String getBodyText() {
        return "";
    }
}
