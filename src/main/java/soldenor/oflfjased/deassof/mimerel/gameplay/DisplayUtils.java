/*
 * Converts dp to pixels and reads the screen size from the context's display metrics, keeping the
 * values in static fields.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {
    public static float density;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * dp转px dip -> px
     */
    public static int dpToPx(Context context, float dp) {
        // Zero means density has not been read yet, so it is fetched once from the first caller's
        // context and reused after that.
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 获得手机屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenHeight = dm.heightPixels;
        return screenHeight;
    }
}
