package app.base.core.util.sid;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen size in pixels. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
