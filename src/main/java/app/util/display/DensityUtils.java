package app.util.display;

import android.content.res.Resources;

/** dp to px with the system display density (no context needed). */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
