package app.ui.main.module.live;

import com.solvidor.xprojects.R;

/**
 * Layouts of the wallpaper screens.
 */
public final class LayoutIds {
    public static final int dialog_static_wallpaper_guide = R.layout.dialog_static_wallpaper_guide;
    public static final int view_wall_paper_holder = R.layout.view_wall_paper_holder;

    private LayoutIds() {
    }
}
