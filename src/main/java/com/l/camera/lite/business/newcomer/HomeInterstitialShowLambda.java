/*
 * Delivery callback for showHomeInterstitialAd, shared as one INSTANCE. It gives the delivered ad
 * a HomeEmptyAdListener and then loads it.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.sdk.ads.core.show.ShowableAd;

public final class HomeInterstitialShowLambda extends Lambda<Unit> implements Function1<ShowableAd.BaseAd, Unit> {
    public static final HomeInterstitialShowLambda INSTANCE = new HomeInterstitialShowLambda();

    public HomeInterstitialShowLambda() {
        super(1);
    }

    @Override
    public Unit invoke(ShowableAd.BaseAd interstitial) {
        invoke2(interstitial);
        return Unit.INSTANCE;
    }

    /**
     * The listener is attached before load, as in the other delivery callbacks. Nothing flows back
     * to the caller from this path.
     */
    public void invoke2(ShowableAd.BaseAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        ad.setListener(new HomeEmptyAdListener());
        ad.load();
    }
}
