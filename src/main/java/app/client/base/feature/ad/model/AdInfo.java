package app.client.base.feature.ad.model;

import ads.sdk.core.api.NativeAdBinder;

/**
 * A feed ad row: the loaded native ad and its ad type (the small card shows it).
 */
public final class AdInfo {
    private final NativeAdBinder nativeAd;
    private final int adType;

    public AdInfo(NativeAdBinder nativeAd, int adType) {
        this.nativeAd = nativeAd;
        this.adType = adType;
    }

    public NativeAdBinder getNativeAd() {
        return nativeAd;
    }

    public int getAdType() {
        return adType;
    }
}
