package app.core.common.res;

import com.solvidor.xprojects.R;

/** The dimension resources of this code, under the names it uses. */
public final class Dimens {
    public static final int sp_14 = R.dimen.sp_14;

    private Dimens() {
    }
}
