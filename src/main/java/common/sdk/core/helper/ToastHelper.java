package common.sdk.core.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/** Toasts that are skipped once their activity is finishing. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToastSafely(Context context, String text, int duration) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            context = context.getApplicationContext();
        }
        Toast.makeText(context, text, duration).show();
    }
}
