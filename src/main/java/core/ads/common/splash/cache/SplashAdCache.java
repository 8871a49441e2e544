package core.ads.common.splash.cache;

import adsdk.api.splash.model.SplashAd;

/**
 * The splash ad loaded ahead, kept until a screen shows it.
 */
public final class SplashAdCache {
    public static SplashAd splashAd;

    private SplashAdCache() {
    }

    public static boolean isAvailable(SplashAd ad) {
        return ad != null;
    }
}
