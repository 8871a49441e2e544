package app.ui.home.main.common;

import com.solvidor.xprojects.R;

/** Drawables the collage screens' adapters load as placeholders. */
public final class DrawableRes2 {
    public static final int a_logo_app_placeholder_icon = R.drawable.a_logo_app_placeholder_icon;
    public static final int puzzle_icon_layout = R.drawable.puzzle_icon_layout;
    public static final int puzzle_icon_backround = R.drawable.puzzle_icon_backround;
    public static final int puzzle_icon_rotate = R.drawable.puzzle_icon_rotate;
    public static final int puzzle_icon_mirror = R.drawable.puzzle_icon_mirror;
    public static final int puzzle_icon_flip = R.drawable.puzzle_icon_flip;
    public static final int puzzle_icon_border_new = R.drawable.puzzle_icon_border_new;
    public static final int puzzle_icon_replace = R.drawable.puzzle_icon_replace;
    public static final int common_bac_selected_border = R.drawable.common_bac_selected_border;
    public static final int common_bac_gray_border = R.drawable.common_bac_gray_border;

    private DrawableRes2() {
    }
}
