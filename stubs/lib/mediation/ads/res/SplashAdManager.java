package lib.mediation.ads.res;

import app.mediation.ads.res.config.BaseNetworkRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lib.mediation.ads.res.request.MediationAdConfiguration;
import lib.mediation.ads.splash.ad.MediationAd;
import lib.mediation.ads.splash.loader.SplashAdLoaderCancelable;

/**
 * Stand-in for the splash mediation SDK's manager (no ad SDK in this build): no placement is ever
 * registered or cached, preloads do nothing, and a load ends with no fill (the completion).
 */
public final class SplashAdManager {
    public static final SplashAdManager INSTANCE = new SplashAdManager();

    private SplashAdManager() {
    }

    public void preload(String groMorePosId, String amPosId, String cacheKey, BaseNetworkRequest fallback, Object extra) {
    }

    public static void preload$default(SplashAdManager manager, String groMorePosId, String amPosId, String cacheKey,
                                       BaseNetworkRequest fallback, Object extra, int mask, Object marker) {
        manager.preload(groMorePosId, amPosId, cacheKey, fallback, extra);
    }

    public boolean isRegistered(String posId) {
        return false;
    }

    public MediationAd<MediationAdConfiguration> getCacheSplashAd(String posId) {
        return null;
    }

    public SplashAdLoaderCancelable submitWithCallback(String groMorePosId, String amPosId, String cacheKey,
                                                       BaseNetworkRequest fallback, Object extra, boolean show,
                                                       Function1<? super MediationAd<MediationAdConfiguration>, Unit> onLoaded,
                                                       Function0<Unit> onCompletion) {
        onCompletion.invoke();
        return SplashAdLoaderCancelable.Companion.empty();
    }
}
