package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import renbezo.mediation.core.ad.interstitial.Interstitial;

/**
 * Shared stateless instance. It attaches a listener that ignores events, then loads the delivered
 * interstitial.
 */
public final class HomeInterstitialShowLambda extends Lambda<Unit> implements Function1<Interstitial, Unit> {
    public static final HomeInterstitialShowLambda INSTANCE = new HomeInterstitialShowLambda();

    public HomeInterstitialShowLambda() {
        super(1);
    }

    @Override
    public Unit invoke(Interstitial interstitial) {
        invoke2(interstitial);
        return Unit.INSTANCE;
    }

    public void invoke2(Interstitial ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        ad.addListener(new HomeEmptyAdListener());
        ad.doLoad();
    }
}
