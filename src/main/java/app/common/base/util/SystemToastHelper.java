/*
 * Shows system toasts. On API 25 (N_MR1) the toast goes through one shared Toast that is posted to
 * the main thread and whose internal handler is wrapped so that exceptions thrown while it is
 * displayed are logged. On other levels showSystemToast and showGravityToast just make and show a
 * fresh Toast. The wrapping uses reflection: hookToast reads the Toast's private mTN field and
 * that object's mHandler, caches both Field objects after the first success, and swaps in a
 * ToastHandler. Every API 25 call reuses and retexts the toast in the static toast field.
 */
package app.common.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Field;

public class SystemToastHelper {

    /**
     * Set to true only after both fields are found; if the lookup throws, it stays false and the
     * next hook attempt looks them up again.
     */
    public static boolean hooked;

    public static Field mHandlerField;

    public static Field mTnField;

    public static Toast toast;

    public static Toast getToast() {
        return toast;
    }

    public static Toast setToast(Toast toast) {
        SystemToastHelper.toast = toast;
        return toast;
    }

    public static void showSystemToast(Context context, CharSequence text, int duration) {
        // Only N_MR1 takes the runnable path, so API 24 shows plain toasts even though isHookSdk
        // also accepts it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastRunnable runnable = new ToastRunnable(context, text, duration);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // A finishing or destroyed Activity drops the toast without showing anything.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(runnable);
                }
            } else {
                // Other contexts post the runnable to their main looper, so the shared toast is
                // only touched on the main thread.
                new Handler(context.getMainLooper()).post(runnable);
            }
        } else {
            Toast.makeText(context, text, duration).show();
        }
    }

    public static void showGravityToast(Context context, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastRunnable runnable = new ToastRunnable(context, text, duration, gravity, xOffset, yOffset);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(runnable);
                }
            } else {
                new Handler(context.getMainLooper()).post(runnable);
            }
        } else {
            Toast toast = Toast.makeText(context, text, duration);
            // Offsets are in pixels, measured from the edge named by gravity.
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        }
    }

    public static void hookToast(Toast toast) {
        if (!isHookSdk()) {
            return;
        }
        try {
            if (!hooked) {
                mTnField = Toast.class.getDeclaredField("mTN");
                mTnField.setAccessible(true);
                mHandlerField = mTnField.getType().getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
                hooked = true;
            }
            Object tn = mTnField.get(toast);
            Handler originHandler = (Handler) mHandlerField.get(tn);
            // The instanceof check keeps a toast that is hooked on every run from being wrapped
            // inside its own wrapper.
            if (!(originHandler instanceof ToastHandler)) {
                mHandlerField.set(tn, new ToastHandler(originHandler));
            }
        } catch (Exception e) {
            // On failure the toast still shows, just without the wrapped handler.
            Log.e("ToastUtil", "Hook toast exception=" + e);
        }
    }

    public static boolean isHookSdk() {
        int SDK_INT = Build.VERSION.SDK_INT;
        return SDK_INT == Build.VERSION_CODES.N_MR1 || SDK_INT == Build.VERSION_CODES.N;
    }

    public static void applyToastHook(Toast toast) {
        hookToast(toast);
    }

    public static int dpToPx(Context context, float dp) {
        return toPixels(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, cast to 5.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Replaces the toast's internal handler. dispatchMessage wraps the whole dispatch in a catch,
     * so an exception from a posted callback or from handleMessage is logged instead of reaching
     * the main looper. handleMessage passes messages on to the original handler so the toast keeps
     * its normal behavior.
     */
    public static class ToastHandler extends Handler {
        public Handler delegate;

        public ToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                Log.e("ToastUtil", "Catch system toast exception:" + e);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (delegate != null) {
                    delegate.handleMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ToastRunnable implements Runnable {
        public Context context;

        public CharSequence text;

        public int duration;

        /**
         * Bottom-center placement is the default; the three-argument constructor also lifts the
         * toast 64 dp above the bottom edge.
         */
        public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        public int xOffset = 0;

        public int yOffset = 0;

        public ToastRunnable(Context context, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
            this.context = context;
            this.text = text;
            this.duration = duration;
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }

        public ToastRunnable(Context context, CharSequence text, int duration) {
            this(context, text, duration, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dpToPx(context, 64));
        }

        @SuppressLint("ShowToast")
        @Override
        public void run() {
            try {
                // The first run creates the shared toast with the application context. Later runs
                // keep that toast and update only text and duration.
                if (getToast() == null) {
                    setToast(Toast.makeText(context.getApplicationContext(), text, duration));
                } else {
                    getToast().setText(text);
                    getToast().setDuration(duration);
                }
                // The hook is applied on every run; after the first success it only re-checks the
                // handler and does nothing more.
                applyToastHook(getToast());
                // Gravity is set on each run because the shared toast may still carry the position
                // of a previous gravity toast.
                getToast().setGravity(gravity, xOffset, yOffset);
                getToast().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
