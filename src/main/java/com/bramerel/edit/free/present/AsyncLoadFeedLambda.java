package com.bramerel.edit.free.present;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.common.base.core.StringDecoder;
import com.base.lib.core.launch.feed.FeedView;
import sdk.core.common.network.api.LoadException;
import sdk.core.common.network.api.PagedResult;
import com.base.lib.ui.mvp.HostProvider;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.bramerel.edit.free.present.MinePresenter$asyncLoadFeed$1", f = "MinePresenter.kt", l = {121}, m = "invokeSuspend")
public final class AsyncLoadFeedLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean showLoading;
    public final MinePresenter presenter;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        LoadException loadException;
        block7: {
            Object object = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0: {
                    ResultKt.throwOnFailure($result);
                    long since = this.showLoading ? MinePresenter.getFeedTime(this.presenter) : 0L;
                    try {
                        // keeps the catch clause legal in Java
                        if (false) {
                            throw (LoadException) null;
                        }
                        if (MinePresenter.getDebug(this.presenter)) {
                            Log.d(MinePresenter.getLogTag(this.presenter), Intrinsics.stringPlus(StringDecoder.decode(""), Boxing.boxBoolean(this.showLoading)));
                        }
                        Dispatchers dispatchers = Dispatchers.INSTANCE;
                        CoroutineDispatcher coroutineContext = Dispatchers.getIO();
                        LoadFeedPageLambda pageLambda = new LoadFeedPageLambda(since, null);
                        this.label = 1;
                        $result = BuildersKt.withContext(coroutineContext, pageLambda, this);
                        if ($result == object) {
                            return object;
                        }
                    } catch (LoadException loadException2) {
                        loadException = loadException2;
                        break block7;
                    }
                    break;
                }
                case 1: {
                    try {
                        // keeps the catch clause legal in Java
                        if (false) {
                            throw (LoadException) null;
                        }
                        ResultKt.throwOnFailure($result);
                    } catch (LoadException loadException2) {
                        loadException = loadException2;
                        break block7;
                    }
                    break;
                }
                default: {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
            }
            try {
                // keeps the catch clause legal in Java
                if (false) {
                    throw (LoadException) null;
                }
                PagedResult pagedResult = (PagedResult) $result;
                HostProvider hostProvider = this.presenter.getHost();
                FeedView feedView = hostProvider instanceof FeedView ? (FeedView) hostProvider : null;
                if (feedView == null) {
                    return Unit.INSTANCE;
                }
                if (pagedResult.isSuccess()) {
                    MinePresenter.setFeedTime(this.presenter, pagedResult.getTimestamp());
                    List items = pagedResult.getItems();
                    FeedView.Companion.showState$default(feedView, Boxing.boxBoolean(!pagedResult.hasMore()), null, 2, null);
                    feedView.showList(items, true);
                } else if (this.showLoading) {
                    FeedView.Companion.showState$default(feedView, Boxing.boxBoolean(false), null, 2, null);
                }
                return Unit.INSTANCE;
            } catch (LoadException loadException3) {
                loadException = loadException3;
            }
        }
        if (this.showLoading) {
            HostProvider hostProvider3 = this.presenter.getHost();
            FeedView feedView = hostProvider3 instanceof FeedView ? (FeedView) hostProvider3 : null;
            if (feedView != null) {
                FeedView.Companion.showState$default(feedView, null, loadException.getErrorMessage(), 1, null);
            }
        }
        return Unit.INSTANCE;
    }

    public AsyncLoadFeedLambda(boolean bl, MinePresenter minePresenter, Continuation continuation) {
        super(2, continuation);
        this.showLoading = bl;
        this.presenter = minePresenter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new AsyncLoadFeedLambda(this.showLoading, this.presenter, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((AsyncLoadFeedLambda) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
