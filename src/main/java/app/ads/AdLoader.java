package app.ads;

import android.app.Application;

import app.client.core.ads.manager.AdConfig;
import app.core.lib.common.service.setup.ServiceOptions;
import app.main.base.common.BannerAdapter2;

/** Starts the app's ad loading with its service options; the ad SDKs behind it answer no fill. */
public final class AdLoader {
    private static ServiceOptions options;

    private AdLoader() {
    }

    public static void init(Application application, ServiceOptions serviceOptions) {
        options = serviceOptions;
        // ad events of the ad layer (AdConfig.getTracker()) go to the app's event reports
        AdConfig.init(application).setTracker((event, requestId, pageTag, placementId, unitId, result) ->
                BannerAdapter2.EventReporter.trackAdEvent(event, requestId, pageTag, placementId, unitId, result));
    }
}
