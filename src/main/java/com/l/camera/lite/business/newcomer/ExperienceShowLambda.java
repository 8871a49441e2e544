/*
 * Delivery callback for showGettingYoungerRewardedAd. When the rewarded ad arrives it attaches a
 * GettingYoungerListener built from the same placement ids, timeout and caller callbacks, then
 * starts the load; no dialog is involved on this path.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import jalrito.jalrito.ads.res.RewardVideoAd;

public final class ExperienceShowLambda extends Lambda<Unit> implements Function1<RewardVideoAd, Unit> {
    /**
     * The two placement ids and the timeout are only carried through, so the listener can preload
     * the next ad with the same values the manager used.
     */
    final String $adPosAm;
    final String $adPosGroMore;
    final Function0<Unit> $onAdDismissed;
    final Function0<Unit> $onAdFailedToShow;
    final Function0<Unit> $onAdImpression;
    final long $timeoutMillis;

    public ExperienceShowLambda(Function0<Unit> onAdDismissed, String adPosGroMore, String adPosAm, long timeoutMillis, Function0<Unit> onAdFailedToShow, Function0<Unit> onAdImpression) {
        super(1);
        this.$onAdDismissed = onAdDismissed;
        this.$adPosGroMore = adPosGroMore;
        this.$adPosAm = adPosAm;
        this.$timeoutMillis = timeoutMillis;
        this.$onAdFailedToShow = onAdFailedToShow;
        this.$onAdImpression = onAdImpression;
    }

    @Override
    public Unit invoke(RewardVideoAd ad) {
        invoke2(ad);
        return Unit.INSTANCE;
    }

    /**
     * The listener is set before load, so the caller's impression, failure and dismissal callbacks
     * are wired before loading begins.
     */
    public void invoke2(RewardVideoAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        ad.setListener(new GettingYoungerListener(this.$onAdDismissed, this.$adPosGroMore, this.$adPosAm, this.$timeoutMillis, this.$onAdFailedToShow, this.$onAdImpression));
        ad.load();
    }
}
