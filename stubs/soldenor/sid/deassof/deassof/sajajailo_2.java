// Stands in for the renamed utility library's size helper (SizeUtils.dp2px).
package soldenor.sid.deassof.deassof;

import android.content.res.Resources;

public final class sajajailo_2 {
    private sajajailo_2() {
    }

    // Density-independent pixels to pixels, rounded.
    public static int deassof(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
