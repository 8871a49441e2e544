package adsdk.core.ads.callback;

import androidx.annotation.NonNull;

import adsdk.core.ads.base.info.AdInfo;
import adsdk.core.ads.base.load.LoadCallback;

/**
 * Extends the raw LoadCallback type, so its type argument is not checked.
 */
public interface RawLoadListener extends LoadCallback {
    void onAdLoaded(@NonNull AdInfo adInfo);
}
