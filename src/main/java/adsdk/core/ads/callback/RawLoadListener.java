package adsdk.core.ads.callback;

import androidx.annotation.NonNull;

import mediation.sdk.core.model.common.AdError;
import adsdk.core.ads.base.load.LoadCallback;

/**
 * Extends the raw LoadCallback type, so its type argument is not checked; adds the final load failure.
 */
public interface RawLoadListener extends LoadCallback {
    void onAdFailed(@NonNull AdError error);
}
