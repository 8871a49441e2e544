package app.camera.core.common;

import app.camera.core.feature.ad.NativeAdController;

/**
 * Whether the close hint (an ad card, placement 110) may show: only when an ad for it is cached.
 */
public final class CloseHintPolicy {
    private CloseHintPolicy() {
    }

    public static boolean shouldShow() {
        return NativeAdController.hasCachedAd(110);
    }
}
