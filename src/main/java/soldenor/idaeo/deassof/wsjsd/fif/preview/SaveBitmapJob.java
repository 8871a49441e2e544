package soldenor.idaeo.deassof.wsjsd.fif.preview;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import android.graphics.Bitmap;

import app.common.text.codec.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "", f = "WallpaperUtil.kt", l = {}, m = "invokeSuspend")
public final class SaveBitmapJob extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
    public final Bitmap bitmap;
    public int label;

    public SaveBitmapJob(Bitmap bitmap, kotlin.coroutines.Continuation<? super SaveBitmapJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        SaveBitmapJob job = new SaveBitmapJob(this.bitmap, (kotlin.coroutines.Continuation) continuation);
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) job;
    }

    @Override
    public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return ((SaveBitmapJob) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        BufferedOutputStream bufferedOutputStream = null;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            File cacheDir = WallpaperCache.getCacheDir(WallpaperCache.instance);
            if (cacheDir != null) {
                if (cacheDir.exists()) {
                    return Unit.INSTANCE;
                } else {
                    try {
                        File parentFile = cacheDir.getParentFile();
                        if (parentFile != null) {
                            Boxing.boxBoolean(parentFile.mkdirs());
                        }
                        cacheDir.createNewFile();
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(cacheDir));
                        this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
                        bufferedOutputStream.flush();
                        try {
                            bufferedOutputStream.close();
                        } catch (Exception e) {
                        }
                    } catch (Exception e2) {
                        if (bufferedOutputStream != null) {
                            try {
                                bufferedOutputStream.close();
                            } catch (Exception e3) {
                            }
                        }
                    } catch (Throwable th) {
                        if (bufferedOutputStream != null) {
                            try {
                                bufferedOutputStream.close();
                            } catch (Exception e4) {
                            }
                        }
                        throw th;
                    }
                    return Unit.INSTANCE;
                }
            } else {
                return Unit.INSTANCE;
            }
        } else {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }
}
