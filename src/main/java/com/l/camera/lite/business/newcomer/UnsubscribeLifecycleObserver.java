/*
 * Ties the unsubscribe rewarded-ad flow to the activity that started it. showUnsubscribeRewardedAd
 * registers it with the dialog and the request's Cancelable, and on ON_DESTROY it closes the
 * dialog and cancels the request.
 */
package com.l.camera.lite.business.newcomer;

import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager.NewcomerDialog;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import sdk.ads.mediation.node.util.Cancelable;

public final class UnsubscribeLifecycleObserver implements LifecycleEventObserver {
    private final Cancelable cancelable;
    private final NewcomerDialog dialog;

    public UnsubscribeLifecycleObserver(NewcomerDialog newcomerDialog, Cancelable cancelable) {
        this.dialog = newcomerDialog;
        this.cancelable = cancelable;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // Any other event is ignored. Removing the observer first keeps it from acting twice, and
        // the isShowing check leaves an already dismissed dialog alone. cancel runs even if the
        // dialog was already closed.
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            this.cancelable.cancel();
        }
    }
}
