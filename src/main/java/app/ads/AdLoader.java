package app.ads;

import android.app.Application;

import app.core.lib.common.service.setup.ServiceOptions;

/** Starts the app's ad loading with its service options; the ad SDKs behind it answer no fill. */
public final class AdLoader {
    private static ServiceOptions options;

    private AdLoader() {
    }

    public static void init(Application application, ServiceOptions serviceOptions) {
        options = serviceOptions;
    }
}
