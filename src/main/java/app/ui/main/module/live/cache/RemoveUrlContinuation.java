package app.ui.main.module.live.cache;

import kotlin.jvm.functions.Function2;
import adffjo.ofasol_2;
import adffjo.ojoldffol.welmelia.deassof.jijddfowd_2;
import adffjo.ojoldffol.welmelia.deassof.sajajailo_2;
import adffjo.ojoldffol.sid.idesdo;
import adffjo.ojoldffol.sssiswod_2;

import app.common.base.text.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

@jijddfowd_2(c = "com.bramerel.edit.free.wallpaper.cache.ProxyCacheManager$registeredUrls$1$entryRemoved$1", f = "ProxyCacheManager.kt", l = {}, m = "invokeSuspend")
public final class RemoveUrlContinuation extends sajajailo_2
        implements Function2<CoroutineScope, sssiswod_2<? super ofasol_2>, Object> {
    public int label;
    public final ProxyCacheManager proxyCacheManager;
    public final String key;

    public RemoveUrlContinuation(ProxyCacheManager proxyCacheManager, String key, sssiswod_2<? super RemoveUrlContinuation> continuation) {
        super(2, (sssiswod_2) continuation);
        this.proxyCacheManager = proxyCacheManager;
        this.key = key;
    }

    @Override
    public final sssiswod_2<ofasol_2> create(Object value, sssiswod_2<?> completion) {
        return (sssiswod_2<ofasol_2>) (sssiswod_2) new RemoveUrlContinuation(this.proxyCacheManager, this.key,
                (sssiswod_2) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, sssiswod_2<? super ofasol_2> continuation) {
        return ((RemoveUrlContinuation) (Object) create(scope, continuation)).invokeSuspend(ofasol_2.deassof);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        idesdo.idesdo();
        if (this.label == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            ProxyCacheManager.preload(this.proxyCacheManager, this.key);
            return ofasol_2.deassof;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }
}
