package app.feature.home.tabs.wallpaper;

import com.solvidor.xprojects.R;

/**
 * Drawables of the wallpaper tabs.
 */
public final class DrawableIds {
    public static final int bg_tab_classify_selected = R.drawable.bg_tab_classify_selected;
    public static final int bg_tab_classify_unselected = R.drawable.bg_tab_classify_unselected;
    public static final int bg_static_wallpaper_tab_classify_selected = R.drawable.bg_static_wallpaper_tab_classify_selected;

    private DrawableIds() {
    }
}
