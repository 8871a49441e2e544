package soldenor.idaeo.deassof.wsjsd.fif.preview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.os.Environment;

import app.common.text.codec.StringDecoder;

import jalrito.wslo.deassof.Api;

import java.io.File;

public final class CacheDirInitializer extends Lambda<File> implements Function0<File> {
    public static final CacheDirInitializer instance = new CacheDirInitializer();

    public CacheDirInitializer() {
        super(0);
    }

    @Override
    public final File invoke() {
        boolean mounted;

        try {
            String it = Environment.getExternalStorageState();
            mounted = Intrinsics.areEqual(StringDecoder.decode(""), it) || !Environment.isExternalStorageRemovable();
        } catch (Throwable th) {
           mounted = false;
        }
        boolean readExternal = mounted;
        File cache = readExternal ? Api.getContext().getExternalCacheDir() : null;
        if (cache == null) {
            cache = Api.getContext().getCacheDir();
        }
        boolean mounted2 = cache == null && mounted;
        if (mounted2) {
            try {
                cache = Api.getContext().getExternalFilesDir(null);
            } catch (Throwable th) {
                kotlin.ResultKt.createFailure(th);
            }
        }
        if (cache == null) {
            return null;
        }
        File cacheFile = new File(Intrinsics.stringPlus(cache.getPath(), StringDecoder.decode("")));
        return cacheFile;
    }
}
