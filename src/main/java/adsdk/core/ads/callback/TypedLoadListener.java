package adsdk.core.ads.callback;

import androidx.annotation.NonNull;

import mediation.sdk.core.model.common.AdError;

/**
 * Adds the final load failure to the AdSlot2 load callback.
 */
public interface TypedLoadListener extends SlotLoadCallback {
    void onAdFailed(@NonNull AdError error);
}
