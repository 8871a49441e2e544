package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import jalrito.jalrito.ads.res.RewardVideoAd;

/**
 * Delivery handler for the getting-younger rewarded ad. It passes the ids and timeout on to the
 * listener, so the listener can preload the next ad.
 */
public final class ExperienceShowLambda extends Lambda<Unit> implements Function1<RewardVideoAd, Unit> {
    final String $adPosAm;
    final String $adPosGroMore;
    final Function0<Unit> $onAdDismissed;
    final Function0<Unit> $onAdFailedToShow;
    final Function0<Unit> $onAdImpression;
    final long $timeoutMillis;

    /**
     * Argument order is: dismissed callback, fallback id, primary id, timeout, failed callback,
     * impression callback. The caller passes fallbackPosId before adPosId.
     */
    public ExperienceShowLambda(Function0<Unit> function0, String str, String str2, long j, Function0<Unit> function02, Function0<Unit> function03) {
        super(1);
        this.$onAdDismissed = function0;
        this.$adPosGroMore = str;
        this.$adPosAm = str2;
        this.$timeoutMillis = j;
        this.$onAdFailedToShow = function02;
        this.$onAdImpression = function03;
    }

    @Override
    public Unit invoke(RewardVideoAd ad) {
        invoke2(ad);
        return Unit.INSTANCE;
    }

    public void invoke2(RewardVideoAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        ad.setListener(new GettingYoungerListener(this.$onAdDismissed, this.$adPosGroMore, this.$adPosAm, this.$timeoutMillis, this.$onAdFailedToShow, this.$onAdImpression));
        // Calls load with its first argument left at its default value.
        ad.load();
    }
}
