package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.ViewGroup;

import app.core.ads.res.NativeAdAdapter;
import app.sdk.ads.res.model.SizedRequest;

/**
 * Runs when the native ad is delivered. It attaches a listener that ignores all events, then
 * loads the ad; the container captured at the show call is where a native ad view would be bound.
 */
public final class NativeShowLambda extends Lambda<Unit> implements Function1<NativeAdAdapter<SizedRequest>, Unit> {
    final ViewGroup $container;

    public NativeShowLambda(ViewGroup viewGroup) {
        super(1);
        this.$container = viewGroup;
    }

    @Override
    public Unit invoke(NativeAdAdapter<SizedRequest> nativeAd) {
        invoke2(nativeAd);
        return Unit.INSTANCE;
    }

    public void invoke2(NativeAdAdapter<SizedRequest> ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // The listener is attached before load, so it is in place once loading starts.
        ad.setListener(new NativeEmptyAdListener());
        ad.load();
    }
}
