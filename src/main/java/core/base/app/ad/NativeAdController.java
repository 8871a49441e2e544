package core.base.app.ad;

/** Native ads asked for ahead of their slots, through the app's native ad client (its cache keeps what fills). */
public final class NativeAdController {
    private NativeAdController() {
    }

    public static void preload(int positionId) {
        app.client.core.ads.manager.NativeAdController.preloadAd(positionId);
    }
}
