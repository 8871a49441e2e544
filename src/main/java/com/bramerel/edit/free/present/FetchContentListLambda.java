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
import app.feature.home.mine.content.model.ContentItem;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.bramerel.edit.free.present.MinePresenter$loadContentList$1$data$1", f = "MinePresenter.kt", l = {}, m = "invokeSuspend")
public final class FetchContentListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure($result);
                try {
                    return TemplateRepository.companion.getDownloadedTemplates();
                } catch (Exception exception) {
                    return null;
                }
            }
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    public FetchContentListLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new FetchContentListLambda(completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return invoke((CoroutineScope) scope, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope scope, Continuation<? super List<ContentItem>> continuation) {
        return ((FetchContentListLambda) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
