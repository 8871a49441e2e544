package adsdk.core.ads.adloader.lookup;

import android.content.Context;

import adsdk.core.ads.adloader.source.FileResponse;

/**
 * Stand-in for the ad SDK's source table (no ad SDK in this build): no placement has sources,
 * so every load ends with no fill.
 */
public final class SourceLookup {
    private SourceLookup() {
    }

    public static FileResponse findSource(String placementKey, String requestKey) {
        return null;
    }

    public static FileResponse buildResponse(Context context, String placementKey, String value, long elapsed,
                                             String requestKey) {
        return null;
    }
}
