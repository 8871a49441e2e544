package core.base.app.ad.config;

import android.content.Context;

import core.base.app.ad.NativeAdController;

/** Loads the native ad of a position (answered with no fill by the ad SDK stand-ins). */
public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(Context context, int positionId) {
        NativeAdController.preload(positionId);
    }
}
