/*
 * No-op failure callback for the benefits native ad request in showNewcomerBenefitsNativeAd. A
 * request that delivers nothing triggers no further action, and the single INSTANCE is reused.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NativeFailureCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final NativeFailureCallback INSTANCE = new NativeFailureCallback();

    public NativeFailureCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public void invoke2() {
    }
}
