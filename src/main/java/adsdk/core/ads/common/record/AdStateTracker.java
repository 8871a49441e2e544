package adsdk.core.ads.common.record;

import ads.sdk.core.api.NativeAdBinder;

/**
 * Hears when a delivered ad changes state.
 */
public interface AdStateTracker {
    void track(NativeAdBinder ad, boolean state);
}
