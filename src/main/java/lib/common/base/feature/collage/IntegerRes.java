package lib.common.base.feature.collage;

import com.solvidor.xprojects.R;

/** Limits of the collage editor's border sliders. */
public final class IntegerRes {
    public static final int max_outer_border = R.integer.max_outer_border;
    public static final int max_inner_border = R.integer.max_inner_border;
}
