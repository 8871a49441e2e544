/*
 * Delivery callback for showUnsubscribeRewardedAd. When the rewarded ad arrives it closes the
 * waiting dialog, gives the ad an UnsubscribeAdListener carrying onComplete, and starts the load.
 */
package com.l.camera.lite.business.newcomer;

import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager.NewcomerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import jalrito.jalrito.ads.res.RewardVideoAd;

public final class UnsubscribeShowLambda extends Lambda<Unit> implements Function1<RewardVideoAd, Unit> {
    final NewcomerDialog $dialog;
    final Function0<Unit> $onComplete;

    public UnsubscribeShowLambda(NewcomerDialog newcomerDialog, Function0<Unit> function0) {
        super(1);
        this.$dialog = newcomerDialog;
        this.$onComplete = function0;
    }

    @Override
    public Unit invoke(RewardVideoAd ad) {
        invoke2(ad);
        return Unit.INSTANCE;
    }

    /**
     * The dialog is dismissed before load, so it is closed before the ad runs. The listener is
     * attached before load, so it is in place once loading starts.
     */
    public void invoke2(RewardVideoAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.$dialog.dismiss();

        ad.setListener(new UnsubscribeAdListener(this.$onComplete));
        ad.load();
    }
}
