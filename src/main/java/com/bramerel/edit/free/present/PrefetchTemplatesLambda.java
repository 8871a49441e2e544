package com.bramerel.edit.free.present;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.common.base.core.StringDecoder;
import app.base.core.feature.template.data.repository.TemplateRepository;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.bramerel.edit.free.present.MinePresenter$loadContentList$1$1", f = "MinePresenter.kt", l = {}, m = "invokeSuspend")
public final class PrefetchTemplatesLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure($result);
                TemplateRepository.companion.prefetchTemplates();
                return Unit.INSTANCE;
            }
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    public PrefetchTemplatesLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new PrefetchTemplatesLambda(completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((PrefetchTemplatesLambda) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
