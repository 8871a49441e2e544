// Stands in for the ad SDK api's load listener of an ad slot.
package adsdk.core.api.listener;

import androidx.annotation.NonNull;

import ads.sdk.core.api.AdSlot2;
import adsdk.core.api.data.info.AdInfo;
import adsdk.core.api.error.load.AdError;

public interface AdLoadListener {
    void onLoadFailed(@NonNull AdError error, AdInfo info);

    void onLoaded(@NonNull AdSlot2 ad, boolean fromCache);

    void onAdInfo(AdInfo info);
}
