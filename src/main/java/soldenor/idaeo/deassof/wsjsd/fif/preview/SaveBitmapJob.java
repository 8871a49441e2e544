package soldenor.idaeo.deassof.wsjsd.fif.preview;

import kotlin.jvm.functions.Function2;
import adffjo.ofasol_2;
import adffjo.ojoldffol.welmelia.deassof.sajajailo_2;
import adffjo.ojoldffol.welmelia.deassof.wsjsd;
import adffjo.ojoldffol.sid.idesdo;

import android.graphics.Bitmap;

import app.common.text.codec.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import kotlinx.coroutines.CoroutineScope;

@adffjo.ojoldffol.welmelia.deassof.jijddfowd_2(c = "", f = "WallpaperUtil.kt", l = {}, m = "invokeSuspend")
public final class SaveBitmapJob extends sajajailo_2 implements Function2<CoroutineScope, adffjo.ojoldffol.sssiswod_2<? super ofasol_2>, Object> {
    public final Bitmap bitmap;
    public int label;

    public SaveBitmapJob(Bitmap bitmap, adffjo.ojoldffol.sssiswod_2<? super SaveBitmapJob> continuation) {
        super(2, (adffjo.ojoldffol.sssiswod_2) continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final adffjo.ojoldffol.sssiswod_2<ofasol_2> create(Object obj, adffjo.ojoldffol.sssiswod_2<?> continuation) {
        SaveBitmapJob job = new SaveBitmapJob(this.bitmap, (adffjo.ojoldffol.sssiswod_2) continuation);
        return (adffjo.ojoldffol.sssiswod_2<ofasol_2>) (adffjo.ojoldffol.sssiswod_2) job;
    }

    @Override
    public final Object invoke(CoroutineScope scope, adffjo.ojoldffol.sssiswod_2<? super ofasol_2> continuation) {
        return ((SaveBitmapJob) (Object) create(scope, continuation)).invokeSuspend(ofasol_2.deassof);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BufferedOutputStream bufferedOutputStream = null;
        idesdo.idesdo();
        if (this.label == 0) {
            kotlin.ResultKt.throwOnFailure(obj);
            File cacheDir = WallpaperCache.getCacheDir(WallpaperCache.instance);
            if (cacheDir != null) {
                if (cacheDir.exists()) {
                    return ofasol_2.deassof;
                } else {
                    try {
                        File parentFile = cacheDir.getParentFile();
                        if (parentFile != null) {
                            wsjsd.deassof(parentFile.mkdirs());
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
                    return ofasol_2.deassof;
                }
            } else {
                return ofasol_2.deassof;
            }
        } else {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }
}
