package app.core.common.util.config;

import app.client.base.core.config.FeatureFlags;

/**
 * The app's remote-config settings (FeatureFlags) under the name the camera widgets' dialogs use,
 * with the copy-text dialog's body text.
 */
public final class AppConfig extends FeatureFlags {

    private AppConfig() {
    }

    /** Text the copy-text dialog shows and copies; no setting carries one, so it is empty. */
    public static String getBodyText() {
        return "";
    }
}
