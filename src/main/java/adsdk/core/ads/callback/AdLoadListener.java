package adsdk.core.ads.callback;

import androidx.annotation.NonNull;

import adsdk.core.ads.base.info.AdInfo;

/**
 * Adds an onAdLoaded AdInfo notification to the InterstitialAd2 load callback from SkipAdListener.
 */
public interface AdLoadListener extends SkipAdListener {
    void onAdLoaded(@NonNull AdInfo adInfo);
}
