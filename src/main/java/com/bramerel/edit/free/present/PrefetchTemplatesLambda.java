package com.bramerel.edit.free.present;

import app.base.core.feature.template.data.repository.TemplateRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * MinePresenter.loadContentList's first IO step: drops the used-template records whose zip url is a
 * malformed list (';'), before the list is read.
 */
final class PrefetchTemplatesLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    PrefetchTemplatesLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TemplateRepository.INSTANCE.getTemplateDao().deleteZipUrlWithSemicolon();
        return Unit.INSTANCE;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new PrefetchTemplatesLambda(completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((PrefetchTemplatesLambda) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
