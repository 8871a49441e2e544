package com.bramerel.edit.free.splash;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import android.content.Context;

import com.core.base.util.StringDecoder;
import soldenor.oflfjased.deassof.mimerel.guide.PrivacyConsent;

import kotlinx.coroutines.CoroutineScope;

// Reports status 1 when the privacy agreement is not stored yet, otherwise status 2.
@DebugMetadata(c = "com.bramerel.edit.free.splash.SplashViewModel$checkPrivacyStatus$1", f = "SplashViewModel.kt", l = {}, m = "invokeSuspend")
public final class PrivacyStatusCoroutine extends SuspendLambda implements
        Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final Context context;
    public final SplashViewModel viewModel;

    public PrivacyStatusCoroutine(Context context, SplashViewModel viewModel, Continuation<? super PrivacyStatusCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PrivacyStatusCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PrivacyStatusCoroutine(this.context, this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        ResultKt.throwOnFailure(obj);
        boolean privacyAgreed = PrivacyConsent.Companion.isPrivacyAgreedStored(this.context);
        if (!privacyAgreed) {
            this.viewModel.updateStatus(1);
            return Unit.INSTANCE;
        }
        this.viewModel.updateStatus(2);
        return Unit.INSTANCE;
    }
}
