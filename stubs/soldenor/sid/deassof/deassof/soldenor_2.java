// Stands in for the renamed utility library's screen helper (ScreenUtils.getScreenWidth), handing on to
// the real utilcodex ScreenUtils.
package soldenor.sid.deassof.deassof;

import com.blankj.utilcode.util.ScreenUtils;

public final class soldenor_2 {
    private soldenor_2() {
    }

    // Screen width in pixels.
    public static int deassof() {
        return ScreenUtils.getScreenWidth();
    }
}
