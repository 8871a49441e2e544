package adsdk.core.ads.callback;

import androidx.annotation.NonNull;

import mediation.sdk.core.model.common.AdError;

/**
 * Adds the final load failure to the AdUnit load callback.
 */
public interface ExtendedLoadListener extends AdLoadCallback {
    void onAdFailed(@NonNull AdError error);
}
