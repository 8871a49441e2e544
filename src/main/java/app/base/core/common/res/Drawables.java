package app.base.core.common.res;

import com.solvidor.xprojects.R;

/** The drawable resources of this code, under the names it uses. */
public final class Drawables {
    public static final int res_original_bg = R.drawable.res_original_bg;

    private Drawables() {
    }
}
