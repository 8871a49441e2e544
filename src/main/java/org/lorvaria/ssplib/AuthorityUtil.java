package org.lorvaria.ssplib;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

import text.encoding.runtime.decoder.StringDecoder;

public final class AuthorityUtil {
    public static final AuthorityUtil INSTANCE = new AuthorityUtil();

    public boolean getUnKnownSourceApkStatus(Context context) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

}
