package common.util.view.insets;

import android.content.Context;

/** Top inset: the status bar height. */
public final class InsetUtils {
    private InsetUtils() {
    }

    public static int getTopInset(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
