package org.lorvaria.ssplib.util;

import lang.jvm.checks.NullChecks;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import lib.text.codec.runtime.StringDecoder;

public final class UIUtils {
    public static final UIUtils INSTANCE = new UIUtils();
    public static int mWidth;
    public static int mHeight;


    public final int getMWidth$ssplib_1_6_6_glide4xRelease() {
        return UIUtils.mWidth;
    }

    public final int getMHeight$ssplib_1_6_6_glide4xRelease() {
        return UIUtils.mHeight;
    }

    public final void initDisplayMetrics(Context ctx) {
        NullChecks.checkParameterIsNotNull(ctx, StringDecoder.decode(""));
        Resources resources = ctx.getResources();
        NullChecks.checkExpressionValueIsNotNull(resources, StringDecoder.decode(""));
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        UIUtils.mWidth = displayMetrics.widthPixels;
        UIUtils.mHeight = displayMetrics.heightPixels;
    }

    public final void setMWidth$ssplib_1_6_6_glide4xRelease(int value) {
        UIUtils.mWidth = value;
    }

    public final void setMHeight$ssplib_1_6_6_glide4xRelease(int value) {
        UIUtils.mHeight = value;
    }

}
