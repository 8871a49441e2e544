package core.base.app.ad.config;

import android.content.Context;

import core.base.app.ad.NativeAdController;

/** Loads the native ad of a position ahead of its slot. */
public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(Context context, int positionId) {
        NativeAdController.preload(positionId);
    }
}
