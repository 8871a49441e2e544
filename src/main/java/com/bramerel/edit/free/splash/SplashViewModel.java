package com.bramerel.edit.free.splash;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.core.base.util.StringDecoder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class SplashViewModel extends ViewModel {

    public final MutableLiveData<Boolean> privacyStatus;

    public final MutableLiveData<Integer> statusLiveData;

    public SplashViewModel() {
        StringDecoder.decode("");
        this.privacyStatus = new MutableLiveData();
        this.statusLiveData = new MutableLiveData();
        new MutableLiveData();
    }

    public final void checkPrivacyStatus(Context context) {
        GlobalScope globalScope = GlobalScope.INSTANCE;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        BuildersKt.launch(globalScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new PrivacyStatusCoroutine(context, this, null));
    }

    public final MutableLiveData<Boolean> getPrivacyStatus() {
        return this.privacyStatus;
    }

    public final MutableLiveData<Integer> getStatusLiveData() {
        return this.statusLiveData;
    }

    // Publishes the given status to statusLiveData from a coroutine.
    public final void updateStatus(final int aStatus) {
        GlobalScope globalScope = GlobalScope.INSTANCE;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        @DebugMetadata(c = "", f = "SplashViewModel.kt", l = {}, m = "invokeSuspend")
        final class StatusCoroutine extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            public StatusCoroutine(Continuation<? super StatusCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new StatusCoroutine((Continuation) continuation);
            }

            @Override
            public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                return ((StatusCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                if (this.label != 0) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                ResultKt.throwOnFailure(obj);
                SplashViewModel.this.getStatusLiveData().setValue(Boxing.boxInt(aStatus));
                return Unit.INSTANCE;
            }
        }
        BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StatusCoroutine(null));
    }
}
