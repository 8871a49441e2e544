package adsdk.ads.api.track;

import app.main.base.common.BannerAdapter2;

/**
 * Reports where an ad request came from (the page or feature that asked for the ad).
 */
public final class SourceTracker {
    private SourceTracker() {
    }

    public static void record(String source, String unitId, String adKind) {
        BannerAdapter2.EventReporter.trackEvent("ad_source", source, unitId, adKind);
    }
}
