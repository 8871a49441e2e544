/*
 * Listener that UnsubscribeShowLambda attaches to the delivered unsubscribe rewarded ad.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.sdk.ads.core.AdEventListener;

/**
 * Calls onComplete once, when the ad is dismissed or fails to show.
 */
public final class UnsubscribeAdListener implements AdEventListener {
    /**
     * Caller's continuation from showUnsubscribeRewardedAd. Unlike the experience listener, this
     * one adds no banner and preloads nothing.
     */
    final Function0<Unit> $onComplete;

    public UnsubscribeAdListener(Function0<Unit> function0) {
        this.$onComplete = function0;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismissed() {
        this.$onComplete.invoke();
    }

    @Override
    public void onAdShowFailed() {
        this.$onComplete.invoke();
    }
}
