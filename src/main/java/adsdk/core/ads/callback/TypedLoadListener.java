package adsdk.core.ads.callback;

import androidx.annotation.NonNull;

import adsdk.core.ads.base.info.AdInfo;

/**
 * Adds onAdLoaded with AdInfo to the AdSlot2 load callback.
 */
public interface TypedLoadListener extends SlotLoadCallback {
    void onAdLoaded(@NonNull AdInfo adInfo);
}
