// Stands in for the renamed utility library's screen helper (ScreenUtils.getScreenWidth).
package soldenor.sid.deassof.deassof;

import android.content.res.Resources;

public final class soldenor_2 {
    private soldenor_2() {
    }

    // Screen width in pixels.
    public static int deassof() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
