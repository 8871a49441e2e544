// Stands in for the renamed utility library's size helper (SizeUtils.dp2px), handing on to the real
// utilcodex SizeUtils.
package soldenor.sid.deassof.deassof;

import com.blankj.utilcode.util.SizeUtils;

public final class sajajailo_2 {
    private sajajailo_2() {
    }

    // Density-independent pixels to pixels, rounded.
    public static int deassof(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
