package core.editor.base.session;

import app.client.base.core.config.FeatureFlags;

/**
 * The editor's session switches: whether ads are on follows the remote ad switch.
 */
public final class AppFlags {

    private AppFlags() {
    }

    public static boolean isEnabled() {
        return FeatureFlags.isAdEnabled();
    }
}
