/*
 * Failure callback passed to loadRewardVideo by showUnsubscribeRewardedAd. When no ad is delivered
 * it closes the waiting dialog and then runs the caller's onComplete, so the flow continues
 * without an ad.
 */
package com.l.camera.lite.business.newcomer;

import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager.NewcomerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogCallback extends Lambda<Unit> implements Function0<Unit> {
    final NewcomerDialog $dialog;
    final Function0<Unit> $onComplete;

    public DismissDialogCallback(NewcomerDialog newcomerDialog, Function0<Unit> function0) {
        super(0);
        this.$dialog = newcomerDialog;
        this.$onComplete = function0;
    }

    @Override
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    /**
     * The dialog is dismissed before onComplete, so it is already closed when the caller proceeds.
     */
    public void invoke2() {
        this.$dialog.dismiss();
        this.$onComplete.invoke();
    }
}
