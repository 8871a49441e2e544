package core.base.app.ad.tool;

import core.base.app.ad.NativeAdController;

/** Preloads the ads the remote config asks for at start (no fill from the ad SDK stand-ins). */
public final class AdPreloader {
    private AdPreloader() {
    }

    public static void preload() {
        NativeAdController.preload(0);
    }
}
