package app.base.common.util.config;

import android.content.res.Configuration;

import jalrito.wslo.deassof.Api;

/** App settings the poster pages read. */
public final class AppConfig {
    private AppConfig() {
    }

    /** Whether the device shows the night (dark) theme. */
    public static boolean isDarkMode() {
        int mode = Api.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Whether this is a beta-channel build (the app's feature flags tell). */
    public static boolean isBetaChannel() {
        return app.client.base.core.config.FeatureFlags.isBetaChannel();
    }
}
