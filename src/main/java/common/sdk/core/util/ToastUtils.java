package common.sdk.core.util;

import android.content.Context;
import android.widget.Toast;

/** Toasts of the account screens. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
