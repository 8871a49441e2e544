package com.bramerel.edit.free.present;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import app.common.base.core.page.host.RefreshablePage;
import com.base.lib.ui.mvp.HostProvider;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * MinePresenter's feed load (loadMore: append = true). The app has no feed source for the mine page,
 * so a refresh shows the page with its header only and a load-more reports that no more data came.
 */
final class AsyncLoadFeedLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final boolean append;
    private final MinePresenter presenter;

    AsyncLoadFeedLambda(boolean append, MinePresenter presenter, Continuation continuation) {
        super(2, continuation);
        this.append = append;
        this.presenter = presenter;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        new Handler(Looper.getMainLooper()).post(() -> {
            HostProvider host = presenter.getHost();
            if (!(host instanceof RefreshablePage)) {
                return;
            }
            RefreshablePage page = (RefreshablePage) host;
            if (append) {
                page.onFeedLoadMoreComplete(Boolean.FALSE, null);
            } else {
                page.onRecordsLoaded(Collections.emptyList(), false);
            }
        });
        return Unit.INSTANCE;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new AsyncLoadFeedLambda(append, presenter, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((AsyncLoadFeedLambda) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
