package lib.common.base.feature.collage;

import com.solvidor.xprojects.R;

/** Colours of the collage editor. */
public final class ColorRes {
    public static final int puzzle_view_bg = R.color.puzzle_view_bg;
    public static final int common_normal_text_color = R.color.common_normal_text_color;
    public static final int common_normal_text_color_unselected = R.color.common_normal_text_color_unselected;
}
