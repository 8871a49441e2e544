package search.web.core.util;

import android.content.Context;
import android.widget.Toast;

/** Toasts of the web pages. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
