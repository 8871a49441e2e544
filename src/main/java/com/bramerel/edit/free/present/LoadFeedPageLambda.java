package com.bramerel.edit.free.present;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.common.base.core.StringDecoder;
import app.client.common.module.launch.feed.FeedRepository;
import sdk.core.common.network.api.PagedResult;
import app.ui.home.main.feed.bean.FeedBean;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "", f = "MinePresenter.kt", l = {}, m = "invokeSuspend")
public final class LoadFeedPageLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super PagedResult<FeedBean>>, Object> {
    public final long since;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure($result);
                return FeedRepository.INSTANCE.fetchPage(this.since, StringDecoder.decode(""));
            }
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    public LoadFeedPageLambda(long since, Continuation continuation) {
        super(2, continuation);
        this.since = since;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new LoadFeedPageLambda(this.since, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super PagedResult<FeedBean>> continuation) {
        return ((LoadFeedPageLambda) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
