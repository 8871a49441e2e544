package com.bramerel.edit.free.present;

import java.util.ArrayList;
import java.util.List;

import app.base.core.feature.template.data.repository.TemplateRepository;
import app.editor.main.feature.db.entity.TemplateUseRecord;
import app.feature.home.mine.content.model.ContentItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** MinePresenter.loadContentList's IO step: the user's works, the used templates whose files are still there. */
final class FetchContentListLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<ContentItem>>, Object> {

    FetchContentListLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List<ContentItem> items = new ArrayList<>();
        for (TemplateUseRecord record : TemplateRepository.INSTANCE.getDownloadedRecords()) {
            items.add(new ContentItem(record));
        }
        return items;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new FetchContentListLambda(completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super List<ContentItem>> continuation) {
        return ((FetchContentListLambda) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
