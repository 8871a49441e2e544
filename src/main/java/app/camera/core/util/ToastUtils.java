package app.camera.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.common.base.util.SystemToastHelper;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        SystemToastHelper.showSystemToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /** Shows the toast from the main thread, whatever thread calls, and never throws. */
    public static void showToastSafely(Context context, CharSequence text, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                SystemToastHelper.showSystemToast(context, text, duration);
            } catch (RuntimeException ignored) {
            }
        });
    }
}
