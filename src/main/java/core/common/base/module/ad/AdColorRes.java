package core.common.base.module.ad;

import com.solvidor.xprojects.R;

/** The colour resources of this code, under the names it uses. */
public final class AdColorRes {
    public static final int credit_black_40 = R.color.credit_black_40;

    private AdColorRes() {
    }
}
