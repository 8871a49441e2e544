package adsdk.core.ads.callback;

import androidx.annotation.NonNull;

import mediation.sdk.core.model.common.AdError;

/**
 * Adds the final load failure to the InterstitialAd2 load callback from SkipAdListener.
 */
public interface AdLoadListener extends SkipAdListener {
    void onAdFailed(@NonNull AdError error);
}
