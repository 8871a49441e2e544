package app.ui.main.module.live.cache;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;

import app.common.base.text.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.bramerel.edit.free.wallpaper.cache.ProxyCacheManager$registeredUrls$1$entryRemoved$1", f = "ProxyCacheManager.kt", l = {}, m = "invokeSuspend")
public final class RemoveUrlContinuation extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final ProxyCacheManager proxyCacheManager;
    public final String key;

    public RemoveUrlContinuation(ProxyCacheManager proxyCacheManager, String key, Continuation<? super RemoveUrlContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.proxyCacheManager = proxyCacheManager;
        this.key = key;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RemoveUrlContinuation(this.proxyCacheManager, this.key,
                (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((RemoveUrlContinuation) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            ProxyCacheManager.preload(this.proxyCacheManager, this.key);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }
}
