package app.feature.editor.util.display;

import android.content.Context;

/** dp to px and the screen width, for the adjust panel and its item list. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
