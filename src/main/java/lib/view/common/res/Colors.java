package lib.view.common.res;

import com.solvidor.xprojects.R;

/** The colour resources of this code, under the names it uses. */
public final class Colors {
    public static final int success_stroke_color = R.color.success_stroke_color;

    private Colors() {
    }
}
