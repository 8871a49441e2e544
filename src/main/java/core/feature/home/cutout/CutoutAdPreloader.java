package core.feature.home.cutout;

import android.content.Context;

import core.base.app.ad.config.NativeAdLoader;

/** Preloads the ad of the cutout picker's position. */
public final class CutoutAdPreloader {
    private CutoutAdPreloader() {
    }

    public static void preload(Context context, int positionId) {
        NativeAdLoader.load(context, positionId);
    }
}
