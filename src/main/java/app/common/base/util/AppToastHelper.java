/*
 * Static helpers that show toasts from any thread. showToast and showGravityToast return early on
 * a null context or an empty message, and showCustomToast returns early on an empty message. Each
 * public entry switches to the application context. Plain and positioned toasts go through
 * SystemToastHelper, either posted to the main thread with bolts Task or called directly.
 * showCustomToast inflates a caller layout into the single Toast kept in the static toast field
 * and reuses it across calls. Exceptions from showing are swallowed, so a failed toast is silent.
 */
package app.common.base.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import app.common.base.ui.ResourceIds;

import java.util.concurrent.Callable;

public class AppToastHelper {

    /**
     * Used only by showCustomToast; the same Toast object receives each new view and is shown
     * again.
     */
    public static Toast toast;

    public static Toast getToast() {
        return toast;
    }

    public static Toast setToast(Toast toast) {
        AppToastHelper.toast = toast;
        return toast;
    }

    public static void showCustomToast(Context context, String message, int layoutId) {
        // getAppContext runs before the empty-message check, so context must be non-null even when
        // message is empty.
        Context appContext = getAppContext(context);

        if (TextUtils.isEmpty(message)) return;

        // Inflation and Toast calls run inside a callable on Task.UI_THREAD_EXECUTOR, so callers
        // on any thread get them executed on the main thread.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewToast = inflater.inflate(layoutId, null);

                // If the layout has no view with the ResourceIds.toast id, the toast shows the
                // layout without the message.
                TextView textView = (TextView) viewToast.findViewById(ResourceIds.toast);
                if (textView != null) {
                    textView.setText(message);
                }

                if (getToast() == null) {
                    setToast(new Toast(appContext));
                }

                // Custom toasts are always long, whatever the layout.
                getToast().setDuration(Toast.LENGTH_LONG);
                getToast().setView(viewToast);
                getToast().show();

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static void showToastSafely(Context context, String text, int duration) {
        try {
            /* Above API 29 the application context is used */
            SystemToastHelper.showSystemToast(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? getAppContext(context) : context, text, duration);
        } catch (Exception ignore) {
        }
    }

    /**
     * Showing a toast with custom position gravity.
     *
     * @param context context
     * @param message Toast message
     * @param gravity Toast gravity
     * @param xOffset Toast xOffset
     * @param yOffset Toast yOffset
     */
    public static void showGravityToast(Context context, String message, int gravity, int xOffset, int yOffset) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(message)) return;
        Context appContext = getAppContext(context);
        try {
            SystemToastHelper.showGravityToast(appContext, message, Toast.LENGTH_SHORT, gravity, xOffset, yOffset);
        } catch (Exception ignore) {
        }
    }

    /**
     * Falls back to the given context when getApplicationContext() returns null; a null context
     * itself throws here.
     */
    public static Context getAppContext(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext: context;
    }

    public static void showToast(Context context, int messageResId) {
        if (context == null) {
            return;
        }
        // Resolves the string resource with the caller's context, then takes the same path as a
        // text message.
        showToast(context, context.getString(messageResId));
    }

    public static void showToast(Context context, final String message) {
        if (context == null) {
            return;
        }

        final Context appContext = getAppContext(context);
        if (TextUtils.isEmpty(message)) return;
        // The callable runs on the main thread, so showToast may be called from background
        // threads.
        Task.call(
                () -> {
                    showToastSafely(appContext, message, Toast.LENGTH_SHORT);
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }
}
