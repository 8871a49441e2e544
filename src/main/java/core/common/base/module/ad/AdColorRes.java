package core.common.base.module.ad;

import com.solvidor.xprojects.R;

/** The colour resources of this code, under the names it uses. */
public final class AdColorRes {
    public static final int credit_black_40 = R.color.credit_black_40;
    public static final int success_stroke_color = R.color.success_stroke_color;
    public static final int transparent = android.R.color.transparent;

    private AdColorRes() {
    }
}
