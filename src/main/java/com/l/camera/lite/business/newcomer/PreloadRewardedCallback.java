/*
 * Failure callback for showGettingYoungerRewardedAd. When no ad is delivered it requests the next
 * rewarded ad with the same groMore id, am id and timeout, then tells the caller through
 * onAdFailedToShow.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import jalrito.jalrito.ads.res.RequestFacade;

public final class PreloadRewardedCallback extends Lambda<Unit> implements Function0<Unit> {
    final String $adPosAm;
    final String $adPosGroMore;
    final Function0<Unit> $onAdFailedToShow;
    final long $timeoutMillis;

    public PreloadRewardedCallback(String adPosGroMore, String adPosAm, long timeoutMillis, Function0<Unit> onAdFailedToShow) {
        super(0);
        this.$adPosGroMore = adPosGroMore;
        this.$adPosAm = adPosAm;
        this.$timeoutMillis = timeoutMillis;
        this.$onAdFailedToShow = onAdFailedToShow;
    }

    @Override
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    /**
     * The preload is issued before the caller's callback, the same order as
     * GettingYoungerListener.onAdShowFailed.
     */
    public void invoke2() {
        //预加载下一条广告
        RequestFacade.INSTANCE.preloadRewardVideo(this.$adPosGroMore, this.$adPosAm, this.$adPosGroMore, this.$timeoutMillis);
        this.$onAdFailedToShow.invoke();
    }
}
