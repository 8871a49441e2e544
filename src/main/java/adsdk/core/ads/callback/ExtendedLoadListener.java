package adsdk.core.ads.callback;

import androidx.annotation.NonNull;

import adsdk.core.ads.base.info.AdInfo;

/**
 * Adds onAdLoaded with AdInfo to the AdUnit load callback.
 */
public interface ExtendedLoadListener extends AdLoadCallback {
    void onAdLoaded(@NonNull AdInfo adInfo);
}
